package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionBankStatistics

/**
 * 获取错题统计
 */
suspend fun QuestionBankRepository.getQuestionBankWrongStatistics(
    businessLine: Int,
    modelId: Int,
    userProductId: Int,
): HttpResult<QuestionBankStatistics> =
    QuestionBankApiManager.api.getQuestionBankWrongStatistics(businessLine, modelId, userProductId)
