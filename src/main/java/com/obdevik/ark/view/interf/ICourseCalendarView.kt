/*
 * Course calendar callbacks: a String-to-Int map from the calendar query, the live course list,
 * replay video info, and an error message.
 */
package com.obdevik.ark.view.interf

import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.bean.study.RecordingVideoInfo
import java.util.HashMap

interface ICourseCalendarView : IBaseView {

    fun onFailure(errorMsg: String)

    fun onCourseCalendarHasLiveCourseSuccess(courseCalendarMap: HashMap<String, Int>)

    fun onCourseCalendarLiveCourseSuccess(liveCourseList: List<CalendarCourseLiveInfo>)

    fun onReplayVideoInfoSuccess(recordingVideoInfo: RecordingVideoInfo)

}
