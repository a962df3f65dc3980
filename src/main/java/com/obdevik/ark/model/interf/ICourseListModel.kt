/*
 * Model contract for loading a course list filtered by status and type arrays, plus removing
 * overdue courses.
 */
package com.obdevik.ark.model.interf

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView

interface ICourseListModel<V : IBaseView> : IBaseModel<V> {
    /**
     * Takes arrays, so several statuses and types can be passed at once.
     */
    fun getCourseList(status: IntArray, type: IntArray)
    fun deleteOverDueCourse()
}
