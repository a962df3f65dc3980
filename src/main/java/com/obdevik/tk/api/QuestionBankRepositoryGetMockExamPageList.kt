/*
 * Suspends while fetching one page of a subject's mock exam papers from the question bank API.
 */
package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.TkConstants
import com.obdevik.tk.model.QuestionMockExamRoot

/**
 * 模考试卷获取 分页（每页 20 条）
 *
 * @return [HttpResult<QuestionMockExamRoot>]
 **/
suspend fun getMockExamPageList(
    subjectId: Int, pageNum: Int
): HttpResult<QuestionMockExamRoot> {
    // Page size is fixed by TkConstants.PAGE_SIZE, so callers choose only pageNum.
    return QuestionBankApiManager.getApi()
        .getMockExamPageList(subjectId,
            pageNum, TkConstants.PAGE_SIZE)
}
