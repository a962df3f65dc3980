/*
 * Passes a ready request body straight to MineApiManager.api.postUnbindThirdLogin.
 */
package com.obdevik.mine.api

import okhttp3.RequestBody

suspend fun postUnbindThirdLogin(body: RequestBody) =
    MineApiManager.api.postUnbindThirdLogin(body)
