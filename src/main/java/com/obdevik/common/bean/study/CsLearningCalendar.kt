/*
 * Holds one learning-calendar schedule entry and shows it in a multi-type list as a
 * learning-course row.
 */
package com.obdevik.common.bean.study

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.utils.changeToYMDHMSLong

data class CsLearningCalendar(
    val classId: Int = 0,
    val courseId: Int = 0,
    val scheduleId: Int = 0,
    val content: String = "",
    val scheduleName: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val type: Int = 0
) : MultiItemEntity {
    /**
     * Every instance reports the same view type, whatever its own type field holds.
     */
    override fun getItemType(): Int {
        return CalendarCourseLiveInfo.CS_LEARNING_COURSE
    }

    /**
     * startTime must contain a space, or indexOf returns -1 and substring throws; a value "D T"
     * becomes "D T:00" before conversion.
     */
    fun getStartTimeLong(): Long {
        return startTime.substring(0, startTime.indexOf(" ")).let {
            (it + " " + startTime.substringAfter(" ") + ":00").changeToYMDHMSLong()
        }
    }
}
