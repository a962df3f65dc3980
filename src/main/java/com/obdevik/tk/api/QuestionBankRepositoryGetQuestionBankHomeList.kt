/*
 * Suspends while fetching the home selection list from the question bank API.
 */
package com.obdevik.tk.api

import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionBankHomeSelect

/**
 * 获取问题银行首页列表
 *
 * @return [HttpResult<List<QuestionBankHomeSelect>>]
 **/
suspend fun getQuestionBankHomeList(): HttpResult<List<QuestionBankHomeSelect>> {
    // The business line is always TkBusinessLineEnum.TK_BUSINESS_MAIN, so callers cannot ask for
    // any other line.
    return QuestionBankApiManager.getApi()
        .getQuestionBankHomeList(TkBusinessLineEnum.TK_BUSINESS_MAIN.type)
}
