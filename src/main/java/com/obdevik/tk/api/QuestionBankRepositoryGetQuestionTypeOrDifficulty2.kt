package com.obdevik.tk.api

import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.network.bean.HttpResult

/**
 * 题目类型或难度
 */
suspend fun QuestionBankRepository.getQuestionTypeOrDifficulty(type: String): HttpResult<List<QuestionSubject>> =
    QuestionBankApiManager.api.getQuestionType(type)
