/*
 * Relays each delivered course detail to the replay activity, which handles it as a successful
 * load.
 */
package com.obdevik.replay

import com.obdevik.common.bean.study.CourseDetailInfo

internal class CourseDetailObserver(private val activity: ReplayPlayActivity) : (CourseDetailInfo) -> Unit {
    override fun invoke(courseDetailInfo: CourseDetailInfo) {
        activity.onCourseDetailSuccess(courseDetailInfo)
    }
}
