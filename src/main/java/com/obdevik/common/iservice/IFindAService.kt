package com.obdevik.common.iservice

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * In goToArkMyQAListActivity, userProductId follows the defaulted id, so Kotlin callers that omit
 * id must pass userProductId by name.
 */
interface IFindAService : IProvider {

    /**
     * 跳转至@我的
     * @param context
     */
    fun goToArkMyQAListActivity(context: Context, id: String = "", userProductId: Int)

    /**
     * 跳转至@我的(不带学科切换)
     * @param context
     */
    fun goToArkMyQAListActivityNoSubject(context: Context, id: String = "")

    /**
     * 跳转至自习室列表
     * @param context
     */
    fun goToStudyRoomListActivity(context: Context)

    /**
     * 跳转至已选择的问题详情页
     * @param context :context
     * @param id :问题ID
     */
    fun goToArkQuestionDetailSelectedActivity( context: Context, id:Int)
}
