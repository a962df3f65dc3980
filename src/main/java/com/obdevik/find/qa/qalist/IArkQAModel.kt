/*
 * Declares the question-list requests: a selected list and a user list, both paged, plus an
 * isAuthor check and a question cancel, for view type V.
 */
package com.obdevik.find.qa.qalist

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView

interface IArkQAModel<V : IBaseView> : IBaseModel<V> {
    fun getSelectedQuestionList(disciplineId: Int, pageNum: Int, pageSize: Int)
    fun getUserQuestionList(disciplineId: Int, isAnswer: Int, pageNum: Int, pageSize: Int, sort: Int)
    fun isAuthor(disciplineId: Int, oldDisciplineId: String)
    fun cancelQuestion(questionId: Int)

}
