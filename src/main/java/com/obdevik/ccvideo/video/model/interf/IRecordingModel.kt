/*
 * Declares the recorded-video model contract that RecordingViewModel implements: progress
 * reporting, the timer-control entry point that takes one of RecordingViewModel's status codes,
 * and course detail loading.
 */
package com.obdevik.ccvideo.video.model.interf

import com.obdevik.ccvideo.video.model.RecordingViewModel
import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.study.CourseStudyProgressInfo

interface IRecordingModel<V : IBaseView> : IBaseModel<V> {
    /**
     * 上报进度
     *
     * @param courseStudyProgressInfo
     */
    fun reportLearnProgress(courseStudyProgressInfo: CourseStudyProgressInfo)

    /**
     * 上报进度控制的源头
     *
     * @param courseStudyProgressInfo
     * @param timerStatus
     * @param currentTime
     * @param currentTimeListener
     */
    fun controlStudyProgressTimer(
        courseStudyProgressInfo: CourseStudyProgressInfo,
        timerStatus: Int,
        currentTime: Int,
        currentTimeListener: RecordingViewModel.CurrentTimeListener?
    )

    /**
     * In RecordingViewModel the result reaches the view as onCourseDetailSuccess or onFailure.
     */
    fun getCourseDetailInfo(courseId:Int)
}
