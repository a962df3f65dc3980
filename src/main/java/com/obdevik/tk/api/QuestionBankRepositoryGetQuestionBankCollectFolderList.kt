package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionBankCollectFolder

/**
 * Get 查询 问题 库 收集 文件夹 列表
 *
 * @return [HttpResult<List<QuestionBankCollectFolder>>]
 **/
suspend fun getQuestionBankCollectFolderList(
    modelId: String
): HttpResult<List<QuestionBankCollectFolder>> {
    // modelId is a String here, unlike the Int ids elsewhere, and is forwarded unchanged.
    return QuestionBankApiManager.getApi().getQuestionBankCollectFolderList(modelId)
}
