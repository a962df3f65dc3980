/*
 * Suspending wrapper posting a prepared request body to the question bank API for question info.
 */
package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionBankQuestionInfo
import okhttp3.RequestBody

suspend fun postQuestionBankQuestion(requestBody: RequestBody): HttpResult<QuestionBankQuestionInfo> {
    return QuestionBankApiManager.api.postQuestionBankQuestion(requestBody)
}
