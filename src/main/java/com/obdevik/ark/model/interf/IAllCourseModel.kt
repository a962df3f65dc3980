/*
 * Extends the course-list model with fetching a node's video ID and pinning or unpinning a course
 * by ID.
 */
package com.obdevik.ark.model.interf

import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.study.RecordingVideoInfo

interface IAllCourseModel<V : IBaseView> : ICourseListModel<V> {
    /**
     * Takes both a RecordingVideoInfo and a node ID and returns nothing.
     */
    fun getCourseVideoId(recordingVideoInfo: RecordingVideoInfo, nodeId: Int)
    fun putCourseToTop(courseId: Int)
    fun cancelCourseToTop(courseId: Int)
}
