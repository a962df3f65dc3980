package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionAttribute

/**
 * Get 查询 属性 来自 问题 库
 *
 * @param subjectId 科目 ID
 * @param type 类型
 * @return [HttpResult<QuestionAttribute>]
 **/
suspend fun getQuestionBankAttribute(
    subjectId: Int, type: Int
): HttpResult<QuestionAttribute> {
    // Shares its name with the one-argument version; passing type selects this API call.
    return QuestionBankApiManager.getApi().getQuestionBankAttribute(subjectId,
        type)
}
