package com.obdevik.tk.api

import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.network.bean.HttpResult

/**
 * Always reports for the main business line and takes no caller input.
 */
suspend fun postActiveHomePage(): HttpResult<Any?> {
    return QuestionBankApiManager.api.postActiveHomePage(TkBusinessLineEnum.TK_BUSINESS_MAIN.type)
}
