/*
 * Holds one live-course entry for a calendar list, reporting a fixed item type to the multi-item
 * adapter and deriving a start timestamp from its nested live info.
 */
package com.obdevik.common.bean.study

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.utils.changeToYMDHMSLong

data class CalendarCourseLiveInfo(
    val curriculumId: Int = 0,

    val date: String = "",
    val initialName: String = "",
    var name: String = "",
    val nodeId: Int = 0,
    val nodeName: String = "",
    val openCourseRecordId: Int = 0,
    val productId: Int = 0,
    val liveBaseInfoRespVO: CourseLiveInfo = CourseLiveInfo()
) : MultiItemEntity {
    /**
     * Item-type codes shared across calendar beans; CalendarCourseVipInfo returns
     * CALENDAR_COURSE_ONE_ON_ONE from here.
     */
    companion object {
        val CALENDAR_COURSE_LIVE = 0
        val CALENDAR_COURSE_ONE_ON_ONE = 1
        val CS_LEARNING_COURSE = 2
    }

    override fun getItemType(): Int = CALENDAR_COURSE_LIVE
    /**
     * Recomputed on every read by passing liveBaseInfoRespVO.startTime to changeToYMDHMSLong;
     * nothing is cached.
     */
    val startTimeLong get() = changeToYMDHMSLong(liveBaseInfoRespVO.startTime)
}
