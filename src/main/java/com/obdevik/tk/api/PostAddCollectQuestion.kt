package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import okhttp3.RequestBody

/**
 * Sends the body unchanged, so callers must build and encode it.
 */
suspend fun postAddCollectQuestion(body: RequestBody): HttpResult<Any?> {
    return QuestionBankApiManager.api.postAddCollectQuestion(body)
}
