/*
 * Suspends while the question bank API returns the home-page refresh settings, wrapped in
 * HttpResult.
 */
package com.obdevik.tk.api

import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionBankHomeRefreshUserSet

/**
 * 题库配置-获取首页刷新配置
 *
 */
suspend fun getQuestionBankHomeRefreshUserSetting(): HttpResult<QuestionBankHomeRefreshUserSet> {
    // The business line is always TK_BUSINESS_MAIN, so callers cannot ask for another one.
    return QuestionBankApiManager.api.getQuestionBankHomeRefreshUserSetting(
        TkBusinessLineEnum.TK_BUSINESS_MAIN.getType()
    )
}
