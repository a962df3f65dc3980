/*
 * Suspends while registering for a mock exam by ID through the question bank API; the payload type
 * is Any.
 */
package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult

/**
 * 调用 试卷 报名
 *
 * @return [HttpResult<Any>]
 **/
suspend fun getMockExamSubscribe(
    examId: Int
): HttpResult<Any> {
    return QuestionBankApiManager.getApi()
        .getMockExamSubscribe(examId)
}
