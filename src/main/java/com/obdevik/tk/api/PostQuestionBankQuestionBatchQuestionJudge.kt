/*
 * Forwards a caller-built request body to the shared question bank API's batch judge call and
 * hands back its wrapped list.
 */
package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionAnalyticalAnswer
import okhttp3.RequestBody

/**
 * 批量判题
 * @param body JSON 请求体
 */
suspend fun postQuestionBankQuestionBatchQuestionJudge(body: RequestBody): HttpResult<List<QuestionAnalyticalAnswer>> {
    // Suspends, so callers must be inside a coroutine; the body passes through unchanged.
    return QuestionBankApiManager.api.postQuestionBankQuestionBatchQuestionJudge(body)
}
