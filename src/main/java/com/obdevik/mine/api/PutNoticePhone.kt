/*
 * Passes a ready request body straight to MineApiManager.api.putNoticePhone.
 */
package com.obdevik.mine.api

import okhttp3.RequestBody

suspend fun putNoticePhone(body: RequestBody) = MineApiManager.api.putNoticePhone(body)
