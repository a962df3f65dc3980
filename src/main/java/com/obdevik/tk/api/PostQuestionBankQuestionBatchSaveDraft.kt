/*
 * Suspends while the shared question bank API saves a batch draft from the given body.
 */
package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import okhttp3.RequestBody

/** 题目保存草稿 JSON Body */
suspend fun postQuestionBankQuestionBatchSaveDraft(
    requestBody: RequestBody
): HttpResult<Any> {
    // The payload type is Any, so callers can rely only on the wrapper.
    return QuestionBankApiManager.api.postQuestionBankQuestionBatchSaveDraft(requestBody)
}
