/*
 * Suspends to fetch the knowledge points for a subject and discipline, and returns the API's
 * HttpResult list unchanged.
 */
package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionKnowledge

/**
 * 题库知识点列表
 */
suspend fun getQuestionBankKnowledgeList(
    subjectId: Int,
    disciplineId: Int
): HttpResult<List<QuestionKnowledge>> {
    return QuestionBankApiManager.api.getQuestionBankKnowledgeList(subjectId, disciplineId)
}
