/*
 * Suspending wrapper that requests the home tab layout for an id from the question bank API.
 */
package com.obdevik.tk.api

import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionBankHomeTab

/**
 * 题库首页布局-tab（整合题库）
 *
 */
suspend fun getQuestionBankHomeTabNew(id: Int): HttpResult<QuestionBankHomeTab> {
    // The business line is always TK_BUSINESS_MAIN.
    return QuestionBankApiManager.api.getQuestionBankHomeTabNew(
        id,
        TkBusinessLineEnum.TK_BUSINESS_MAIN.getType()
    )
}
