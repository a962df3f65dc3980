/*
 * Suspends while asking the question bank API for one mock exam's current status by its ID.
 */
package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionMockExam

/**
 * 获取 试卷 状态
 *
 * @return [HttpResult<QuestionMockExam>]
 **/
suspend fun getMockExamStatus(
    examId: Int
): HttpResult<QuestionMockExam> {
    return QuestionBankApiManager.getApi()
        .getMockExamStatus(examId)
}
