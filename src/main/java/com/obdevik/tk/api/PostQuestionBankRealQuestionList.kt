/*
 * Fetches the real question directory list by forwarding a JSON body through the shared question
 * bank API.
 */
package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.RealQuestionList
import okhttp3.RequestBody

/**
 * 真题目录列表
 * @param body JSON: businessLine, modelIds, questionTypes
 */
suspend fun postQuestionBankRealQuestionList(body: RequestBody): HttpResult<List<RealQuestionList>> {
    // realQuestionListBody produces a map initializer with these same three keys.
    return QuestionBankApiManager.api.postQuestionBankRealQuestionList(body)
}
