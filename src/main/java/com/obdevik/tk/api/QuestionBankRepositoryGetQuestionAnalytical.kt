/*
 * Suspends while fetching question analysis from the question bank API for an answer record ID and
 * a type value.
 */
package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionAnalytical

/**
 * 获取问题根据类型分析
 *
 * @return [HttpResult<QuestionAnalytical>]
 **/
suspend fun getQuestionAnalytical(
    answerInfoId: Int, type: Int
): HttpResult<QuestionAnalytical> {
    return QuestionBankApiManager.getApi().getQuestionAnalytical(answerInfoId, type)
}
