/*
 * Suspending wrapper that requests home-page practice statistics for one id from the question bank
 * API.
 */
package com.obdevik.tk.api

import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionBankHomeStatistics

/**
 * 题库首页整合题库l练题
 *
 */
suspend fun getQuestionBankHomeStatistics(id: Int): HttpResult<QuestionBankHomeStatistics> {
    // The id is passed through unchanged, and the business line is always the main one.
    return QuestionBankApiManager.api.getQuestionBankHomeStatistics(
        id,
        TkBusinessLineEnum.TK_BUSINESS_MAIN.getType()
    )

}
