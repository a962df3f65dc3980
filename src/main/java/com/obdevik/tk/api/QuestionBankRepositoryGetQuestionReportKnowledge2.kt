package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionReportKnowledge

/**
 * 报告知识点
 */
suspend fun QuestionBankRepository.getQuestionReportKnowledge(
    reportId: Int,
): HttpResult<QuestionReportKnowledge> =
    QuestionBankApiManager.api.getQuestionReportKnowledge(reportId)
