/*
 * Sends the caller's id, business line, model and tab straight to the question bank API and
 * returns the statistics entries as an HttpResult list.
 */
package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionBankHomeStatisticsInfo

/**
 * 题库做题统计-需统计的做题模式
 *
 */
suspend fun getQuestionBankHomeStatisticsInfo(
    id: Int,
    businessLine: Int,
    modelId: String,
    tabId: Int
): HttpResult<List<QuestionBankHomeStatisticsInfo>> {
    // Here the caller supplies the business line, and modelId is sent as a string.
    return QuestionBankApiManager.api.getQuestionBankHomeStatisticsInfo(
        id,
        businessLine,
        modelId,
        tabId
    )
}
