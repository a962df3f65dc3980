/*
 * Requests one page of papers listed with their years, filtered by model, tab and name, on the
 * main business line.
 */
package com.obdevik.tk.api

import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.TkConstants
import com.obdevik.tk.model.QuestionBankPaperYearRoot

/**
 * 题库套卷哪包含年份的
 *
 */
suspend fun getQuestionBankPaperYearList(
    modelId: Int,
    tabId: Int,
    name: String,
    pageNum: Int
): HttpResult<QuestionBankPaperYearRoot> {
    // The business line is added at the front and the page size at the end, so callers give only
    // the filters and the page number.
    return QuestionBankApiManager.api.getQuestionBankPaperYearList(
        TkBusinessLineEnum.TK_BUSINESS_MAIN.getType(),
        modelId,
        tabId,
        name,
        pageNum,
        TkConstants.PAGE_SIZE
    )
}
