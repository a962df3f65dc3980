/*
 * Groups one date's calendar response into live courses, one-on-one records and CS learning
 * entries.
 */
package com.obdevik.common.bean.study

data class CalendarCourseRespInfo constructor(
    val date: String,
    val isExistsCourse: Int,
    val liveList: List<CalendarCourseLiveInfo>,
    val consumeRecordVOList: List<CalendarCourseVipInfo>,
    val csLearningCalendarVOList: List<CsLearningCalendar>
)
