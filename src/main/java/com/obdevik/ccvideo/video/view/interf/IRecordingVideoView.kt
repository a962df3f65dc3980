/*
 * Declares the callbacks a recorded course screen receives: course detail, study progress updates
 * by time, and failures as message text.
 */
package com.obdevik.ccvideo.video.view.interf

import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.study.CourseDetailInfo

/**
 * 课程录播
 */
interface IRecordingVideoView : IBaseView {
    fun onCourseDetailSuccess(courseDetailInfo: CourseDetailInfo)

    //实时更新学习进度
    fun onUpdateProgress(time: Long)

    fun onFailure(errorMsg: String)
}
