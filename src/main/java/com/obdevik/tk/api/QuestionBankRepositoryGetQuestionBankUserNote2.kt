package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionBankNote

/**
 * 题库获取用户笔记内容
 */
suspend fun QuestionBankRepository.getQuestionBankUserNote(
    questionId: Int,
): HttpResult<List<QuestionBankNote>> =
    QuestionBankApiManager.api.getQuestionBankUserNote(questionId)
