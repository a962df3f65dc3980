/*
 * Fetches one page of the user's notes for a product curriculum through the question bank API.
 */
package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.TkConstants
import com.obdevik.tk.model.QuestionBankNoteRoot

/**
 * 题库笔记-我的笔记（课程维度）
 *
 */
suspend fun getQuestionBankNoteMyListToProductCurriculumId(
    pageNum: Int,
    businessLine: Int,
    productCurriculumId: Int
): HttpResult<QuestionBankNoteRoot> {
    // The API takes the curriculum id first, unlike this function's parameter order, and the page
    // size is always TkConstants.PAGE_SIZE.
    return QuestionBankApiManager.api.getQuestionBankNoteMyListToProductCurriculumId(
        productCurriculumId,
        pageNum,
        businessLine,
        TkConstants.PAGE_SIZE
    )
}
