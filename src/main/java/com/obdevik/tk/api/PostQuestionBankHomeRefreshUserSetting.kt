package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import okhttp3.RequestBody

/**
 * The payload is untyped (Any?), so callers get no usable data back.
 */
suspend fun postQuestionBankHomeRefreshUserSetting(requestBody: RequestBody): HttpResult<Any?> {
    return QuestionBankApiManager.api.postQuestionBankHomeRefreshUserSetting(requestBody)
}
