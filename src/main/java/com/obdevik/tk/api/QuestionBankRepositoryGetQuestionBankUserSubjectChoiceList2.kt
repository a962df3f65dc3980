package com.obdevik.tk.api

import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionBankHomeUserSubject

/**
 * 用户获取可选科目列表
 */
suspend fun QuestionBankRepository.getQuestionBankUserSubjectChoiceList(): HttpResult<List<QuestionBankHomeUserSubject>> =
    QuestionBankApiManager.api.getQuestionBankUserSubjectChoiceList(TkBusinessLineEnum.TK_BUSINESS_MAIN.type)
