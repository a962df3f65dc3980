/*
 * User-info model that adds setting the exam type, the unread message count and a function list.
 */
package com.obdevik.ark.model.interf

import com.obdevik.common.base.view.IBaseView

interface IMineModel<V : IBaseView> : IUserInfoModel<V> {
    /**
     * Exam type is passed as a bare Int.
     */
    fun setExamType(examType: Int)
    fun getUnreadMsgCount()
    fun getFunctionList()
}
