/*
 * Model contract for a course calendar: live courses in a date range, whether dates have live
 * courses, and replay video lookup.
 */
package com.obdevik.ark.model.interf

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.study.RecordingVideoInfo

interface ICourseCalendarModel<V : IBaseView> : IBaseModel<V> {
    /**
     * Both dates are plain strings, and nothing here fixes their format.
     */
    fun getCalendarLiveCourseList(startDate: String, endDate: String)
    fun getReplayVideoInfo(liveId: Int, recordingVideoInfo: RecordingVideoInfo)
    fun getCalendarHasLiveCourse(startDate: String, endDate: String)
}
