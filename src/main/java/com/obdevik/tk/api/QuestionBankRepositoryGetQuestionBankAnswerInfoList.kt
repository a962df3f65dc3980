/*
 * Suspends while fetching one page of answer records, filtered by business line, model, type and
 * user product.
 */
package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.TkConstants
import com.obdevik.tk.model.QuestionBankAnswerInfoRoot

/**
 * 获取查询问题银行答案列表（每页 20 条）
 *
 * @param businessLine 业务线
 * @return [HttpResult<QuestionBankAnswerInfoRoot>]
 */
suspend fun getQuestionBankAnswerInfoList(
    businessLine: Int, modelId: String, pageNum: Int, type: Int, userProductId: Int
): HttpResult<QuestionBankAnswerInfoRoot> {
    // Arguments are positional, so TkConstants.PAGE_SIZE must stay between pageNum and type to
    // match the API method.
    return QuestionBankApiManager.getApi()
        .getQuestionBankAnswerInfoList(businessLine, modelId, pageNum, TkConstants.PAGE_SIZE, type, userProductId)
}
