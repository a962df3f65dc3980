/*
 * Passes a ready request body straight to MineApiManager.api.uploadUrl.
 */
package com.obdevik.mine.api

import okhttp3.RequestBody

suspend fun uploadUrl(body: RequestBody) = MineApiManager.api.uploadUrl(body)
