/*
 * Passes a ready request body straight to MineApiManager.api.putFeedBackUpdate.
 */
package com.obdevik.mine.api

import okhttp3.RequestBody

suspend fun putFeedBackUpdate(body: RequestBody) = MineApiManager.api.putFeedBackUpdate(body)
