/*
 * Fetches one page of the overall note list from the question bank API, with every filter and
 * paging value supplied by the caller.
 */
package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionBankQuestionBookData

/**
 * 题库笔记-总笔记列表
 *
 */
suspend fun getQuestionBankQuestionBook(
    pageSize: Int,
    businessLine: Int,
    filterType: Int,
    modelId: String,
    pageNum: Int,
    type: Int,
    userProductId: Int
): HttpResult<QuestionBankQuestionBookData> {
    // The parameters are reordered for the API call, so pageSize moves from first place to just
    // after pageNum.
    return QuestionBankApiManager.api.getQuestionBankQuestionBook(
        businessLine,
        filterType,
        modelId,
        pageNum,
        pageSize,
        type,
        userProductId
    )
}
