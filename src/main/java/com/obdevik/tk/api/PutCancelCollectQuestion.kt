package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionBankCollect

/**
 * 取消收藏题目
 * @param id 收藏ID
 * @param businessLine 业务线
 */
suspend fun putCancelCollectQuestion(id: Int, businessLine: String): HttpResult<QuestionBankCollect> {
    // Both arguments are passed through unchanged, with no check on id or businessLine.
    return QuestionBankApiManager.api.putCancelCollectQuestion(id, businessLine)
}
