/*
 * Hands every received list of course video marks, as delivered, to the replay activity's
 * mark-list success handler.
 */
package com.obdevik.replay

import com.obdevik.ccvideo.model.CourseVideoMark

internal class CourseVideoMarkListObserver(private val activity: ReplayPlayActivity) : (List<CourseVideoMark>) -> Unit {
    override fun invoke(courseVideoMarkList: List<CourseVideoMark>) {
        activity.onCourseVideoMarkListSuccess(courseVideoMarkList)
    }
}
