/*
 * Bundles two HttpResult responses, the time statistics and the calendar courses, so each keeps
 * its own wrapper.
 */
package com.obdevik.common.bean.study

import com.obdevik.network.bean.HttpResult

data class StudyTopInfo(

        val studyTimeStatisticsInfo: HttpResult<StudyTimeStatisticsInfo>,
        val calendarCourseRespInfos: HttpResult<List<CalendarCourseRespInfo>>
)
