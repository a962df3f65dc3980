/*
 * Carries two Long durations, zero by default, alongside a mutable CourseInfo list that starts
 * empty.
 */
package com.obdevik.ark.model.book

import com.obdevik.common.bean.study.CourseInfo

data class EBookCourseRootData(
    var totalVideoLearnDuration: Long = 0,
    var totalBookLearnDuration: Long = 0,
    var bookCourseList: MutableList<CourseInfo> = mutableListOf()
)
