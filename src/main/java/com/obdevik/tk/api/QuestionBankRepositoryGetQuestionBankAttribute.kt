package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionAttribute

/**
 *
 * 获取属性来自问题银行
 *
 * @param subjectId 科目 ID
 * @return [HttpResult<QuestionAttribute>]
 */
suspend fun getQuestionBankAttribute(subjectId: Int): HttpResult<QuestionAttribute> {
    // Sends only subjectId; the two-argument overload also sends a type.
    return QuestionBankApiManager.getApi().getQuestionBankAttribute(subjectId)
}
