/*
 * Binds each course-calendar entry into one list row: a start–end time range, a title and
 * sub-title, and a status icon. The base adapter inflates the row layout and calls convert once
 * for each visible item. A single shared "HH:mm" formatter turns both epoch-millisecond times into
 * clock text. Titles that start with '【' are shifted left with a negative padding.
 */
package com.talrivel.qh.adapter.study

import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.bokecc.common.utils.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.utils.setFontStrokeWidth
import com.talrivel.qh.R
import com.talrivel.qh.bean.study.CourseCalenderInfo

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 *
 * 学习-当前课程adapter
 *
 */
class CurrentCourseListAdapter :
    BaseQuickAdapter<CourseCalenderInfo, BaseViewHolder?>(R.layout.item_course_calendar_course_list_ark) {
    /**
     * This formatter is shared by every bind and uses the device locale. For example, a start of
     * 09:00 and an end of 10:30 local time show as "09:00-10:30".
     */
    private val dateFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    override fun convert(
        helper: BaseViewHolder?,
        item: CourseCalenderInfo?
    ) {
        // A null item binds nothing, so the row keeps whatever its views already hold.
        item?.let {
            helper?.setText(R.id.tv_course_duration,
                TimeUtils.millis2String(it.startTime, dateFormat) + "-" + TimeUtils.millis2String(it.endTime, dateFormat))
            helper?.setText(R.id.tv_course_title, it.videoName)
            helper?.setText(R.id.tv_course_sub_title, it.courseName)
            helper?.getView<TextView>(R.id.tv_course_title)?.setFontStrokeWidth()
            // A title starting with the full-width bracket '【' gets a 10dp negative left padding.
            // The sub-title gets 6dp. Other titles get no padding.
            helper?.getView<TextView>(R.id.tv_course_title)?.setPadding(
                if (it.videoName.startsWith('【')) -DensityUtil.dp2px(mContext, 10f) else 0, 0, 0, 0)
            helper?.getView<TextView>(R.id.tv_course_sub_title)?.setPadding(
                if (it.courseName.startsWith('【')) -DensityUtil.dp2px(mContext, 6f) else 0, 0, 0, 0)
            // Only liveStatus 1 gets the enter-course icon. Every other value, including 0, gets
            // the not-started icon.
            if (it.liveStatus == 1) {
                helper?.setImageResource(R.id.iv_course_status, R.mipmap.ic_study_enter_course)
            } else {
                helper?.setImageResource(R.id.iv_course_status, R.mipmap.ic_study_course_un_start)
            }
        }
    }
}
