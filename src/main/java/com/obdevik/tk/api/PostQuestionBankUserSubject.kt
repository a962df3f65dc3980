/*
 * Suspends while forwarding a user subject body to the shared API; the payload is untyped.
 */
package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import okhttp3.RequestBody

/**
 * 提交用户科目数据
 * @param body JSON 请求体
 */
suspend fun postQuestionBankUserSubject(body: RequestBody): HttpResult<Any> {
    return QuestionBankApiManager.api.postQuestionBankUserSubject(body)
}
