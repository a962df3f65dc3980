/*
 * Course list results split into a regular list and an out-of-date list, plus a success signal for
 * deleting out-of-date courses and an error message.
 */
package com.obdevik.ark.view.interf

import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.study.CourseInfo

interface ICourseListView : IBaseView {

    fun onCourseListSuccess(courseList: List<CourseInfo>)

    fun onOutOfDateListSuccess(courseList: List<CourseInfo>)

    fun onDeleteOutOfDateCourseSuccess()

    fun onFailure(errorMsg: String)

}
