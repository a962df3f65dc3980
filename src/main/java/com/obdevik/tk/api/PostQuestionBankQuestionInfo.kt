/*
 * Passes a caller-built JSON body to the shared API's question info call, suspending until the
 * wrapped list of expanded question details returns.
 */
package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionBankQuestionInfoExpand
import okhttp3.RequestBody

/**
 * 题目详情
 * @param requestBody JSON 请求体
 */
suspend fun postQuestionBankQuestionInfo(
    requestBody: RequestBody
): HttpResult<List<QuestionBankQuestionInfoExpand>> {
    return QuestionBankApiManager.api.postQuestionBankQuestionInfo(requestBody)
}
