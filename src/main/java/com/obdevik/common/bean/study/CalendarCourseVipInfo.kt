/*
 * Holds one one-on-one course record for the calendar list, tagged with the shared one-on-one item
 * type. It derives a start timestamp and an address label from its fields.
 */
package com.obdevik.common.bean.study

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.utils.changeToYMDHMSLong

data class CalendarCourseVipInfo(
    val classHourNum: Double = 0.0,
    val courseAddress: String = "",
    val startTime: String = "",
    val courseClassType: Int = 0,
    val courseContent: String = "",
    val startDate: String = "",
    val teacherName: String = ""
) : MultiItemEntity {
    override fun getItemType(): Int = CalendarCourseLiveInfo.CALENDAR_COURSE_ONE_ON_ONE
    val startTimeLong: Long get() {
        // Date part of startDate, before the first space
        val date = startDate.substringBefore(" ")
        // Joins the date part, a space, startTime and ":00", so startTime "09:30" gives "<date>
        // 09:30:00"; if startDate has no space, the whole startDate is kept.
        return changeToYMDHMSLong("$date $startTime:00")
    }

    val courseAddressStr: String get() {
        // Only type 2 includes courseAddress, after a fixed prefix; every other type yields one
        // fixed label.
        return if (courseClassType == 2) "面授-$courseAddress" else "远程"
    }
}
