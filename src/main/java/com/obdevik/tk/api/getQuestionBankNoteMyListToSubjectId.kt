/*
 * Makes the same paged notes query as the curriculum variant, but narrows it by subject id.
 */
package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.TkConstants
import com.obdevik.tk.model.QuestionBankNoteRoot

/**
 * 题库笔记-我的笔记（科目维度）
 *
 */
suspend fun getQuestionBankNoteMyListToSubjectId(
    pageNum: Int,
    businessLine: Int,
    subjectId: Int
): HttpResult<QuestionBankNoteRoot> {
    // The subject id is sent ahead of pageNum, and the page size stays TkConstants.PAGE_SIZE.
    return QuestionBankApiManager.api.getQuestionBankNoteMyListToSubjectId(
        subjectId,
        pageNum,
        businessLine,
        TkConstants.PAGE_SIZE
    )
}
