/*
 * User info view extended with a function list, an unread-message-count signal, and the exam type
 * that was just set.
 */
package com.obdevik.ark.view.interf

import com.obdevik.common.bean.mine.ImageTextItemBean

interface IMineView : IUserInfoView  {

    fun onFunctionListSuccess(functionList: List<ImageTextItemBean>)

    fun onUnReadMsgCountSuccess()

    fun onSetExamTypeSuccess(examType: Int)
}
