/*
 * Receives question-list outcomes: one list-page callback shared by both list requests, the check
 * result, cancel success, or error text.
 */
package com.obdevik.find.qa.qalist

import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.qa.ArkQAListBean

interface IArkQAView : IBaseView {
    fun erroMessage(message: String)
    fun getArkQAListSuccess(data: List<ArkQAListBean>)
    fun isVailSuccess(isVailSuccess: Boolean)
    fun isCancelQuestionSuccess()

}
