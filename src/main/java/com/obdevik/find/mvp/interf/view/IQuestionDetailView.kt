package com.obdevik.find.mvp.interf.view

import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.qa.QuestionCommentListInfo
import com.obdevik.common.bean.qa.QuestionDetailBean

/**
 * 问答详情的契约接口
 */
interface IQuestionDetailView : IBaseView {

    /**
     * 获取问题详情成功回调
     */
    fun onQuestionDetailSuccess(questionDetailBean: QuestionDetailBean)

    /**
     * 获取请求失败回调
     */
    fun onFailure(msg:String)

    /**
     * 评论成功回调
     */
    fun onCommendOnSuccess()

    /**
     * 获取指定问题的评论成功回调
     */
    fun onGetCommendSuccess(questionCommentListInfo: QuestionCommentListInfo)

    /**
     * collectionId is the id of the record an add created, which a later removal needs.
     */
    fun onOperationCollectionSuccess(msg: String, collectionId: Int = 0)

    /**
     * Called once a question has been withdrawn; failures arrive through onFailure instead.
     */
    fun onCancelQuestionSuccess()
}
