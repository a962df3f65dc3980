package com.obdevik.tk.api

import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionBankHomeSelectSubject

/**
 * 用户获取科目列表
 */
suspend fun QuestionBankRepository.getQuestionBankUserSubjectList(parentId: Int): HttpResult<List<QuestionBankHomeSelectSubject>> =
    QuestionBankApiManager.api.getQuestionBankUserSubjectList(
        TkBusinessLineEnum.TK_BUSINESS_MAIN.type,
        parentId,
    )
