package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.BatchCommit
import okhttp3.RequestBody

/**
 * The BatchCommit payload is nullable and must be checked before use.
 */
suspend fun postQuestionBankQuestionBatchCommit(requestBody: RequestBody): HttpResult<BatchCommit?> {
    return QuestionBankApiManager.api.postQuestionBankQuestionBatchCommit(requestBody)
}
