package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionBankQuestionBookData

/**
 * 获取题库收藏列表
 */
suspend fun QuestionBankRepository.getQuestionBankToCollect(
    businessLine: Int,
    modelId: String,
    pageNum: Int,
    userProductId: Int,
    collectFolderId: Int,
): HttpResult<QuestionBankQuestionBookData> =
    QuestionBankApiManager.api.getQuestionBankToCollect(
        businessLine,
        0,
        modelId,
        pageNum,
        20,
        4,
        userProductId,
        collectFolderId
    )
