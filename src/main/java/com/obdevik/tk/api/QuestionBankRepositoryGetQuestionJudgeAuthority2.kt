package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionSubjectAuthority

/**
 * 判断用户的科目权限
 */
suspend fun QuestionBankRepository.getQuestionJudgeAuthority(
    subjectId: Int,
): HttpResult<QuestionSubjectAuthority> = QuestionBankApiManager.api.getQuestionJudgeAuthority(subjectId)
