/*
 * Extends the course list callbacks with results for pinning and unpinning a course, fetching a
 * recording's video info, and showing an error on the current fragment.
 */
package com.obdevik.ark.view.interf

import com.obdevik.common.bean.study.RecordingVideoInfo

interface IAllCourseView : ICourseListView {
    fun onPutCourseToTopSuccess()

    fun onCancelCourseFromTopSuccess()

    fun onCourseVideoIdSuccess(recordingVideoInfo: RecordingVideoInfo)

    fun showFailureOnCurrentFragment(errorMsg: String)


}
