/*
 * Declares what a question-detail model requests: a question, posting and paging its comments,
 * adding or removing a collection, and cancelling the question, for a bound view type V.
 */
package com.obdevik.find.mvp.interf.model

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView

import okhttp3.RequestBody

/**
 * 问答详情的契约接口
 */
interface IQuestionDetailModel<V : IBaseView> : IBaseModel<V> {

    fun getQuestionDetail(id: Int)

    fun postQuestionCommend(requestBody: RequestBody)

    fun getQuestionCommend(pageNum: Int, pageSize: Int, questionId: Int)

    /**
     * 收藏
     */
    fun addCollection(questionId: Int, type: Int, userId: Int)
    /**
     * 取消收藏
     */
    fun removeCollection(questionId: Int)

    /**
     * 撤销问题
     */
    fun cancelQuestion(questionId: Int)
}
