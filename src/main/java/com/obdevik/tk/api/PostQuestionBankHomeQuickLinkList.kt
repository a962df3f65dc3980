/*
 * Suspending wrapper that posts a prepared request body to fetch question bank home quick links.
 */
package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuickLink
import okhttp3.RequestBody

suspend fun postQuestionBankHomeQuickLinkList(body: RequestBody): HttpResult<List<QuickLink>> {
    return QuestionBankApiManager.api.postQuestionBankHomeQuickLinkList(body)
}
