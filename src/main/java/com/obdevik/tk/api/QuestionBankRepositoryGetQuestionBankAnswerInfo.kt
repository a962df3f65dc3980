/*
 * Suspends while fetching the answer report for one answer record ID, returning the API's result
 * unchanged.
 */
package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionBankAnswerInfoReportRoot

/**
 * 获取回答信息
 *
 * @return [HttpResult<QuestionBankAnswerInfoReportRoot>]
 **/
suspend fun getQuestionBankAnswerInfo(
    id: Int
): HttpResult<QuestionBankAnswerInfoReportRoot> {
    return QuestionBankApiManager.getApi().getQuestionBankAnswerInfo(id)
}
