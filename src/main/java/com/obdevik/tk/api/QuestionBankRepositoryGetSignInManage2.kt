package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.DailySignatureChart

/**
 * 签到接口
 */
suspend fun QuestionBankRepository.getSignInManage(): HttpResult<DailySignatureChart> =
    QuestionBankApiManager.api.getSignInManage()
