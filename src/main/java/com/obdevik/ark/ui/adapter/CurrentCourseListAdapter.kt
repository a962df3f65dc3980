/*
 * Renders scheduled live sessions. The start and end strings are parsed as yyyy-MM-dd HH:mm:ss and
 * reduced to HH:mm, then shown as a range with the session title, the item's own name and a status
 * icon.
 */
package com.obdevik.ark.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.utils.TimeUtils

class CurrentCourseListAdapter : BaseQuickAdapter<CalendarCourseLiveInfo, BaseViewHolder>(R.layout.item_course_calendar_course_list_ark) {
    override fun convert(helper: BaseViewHolder?, item: CalendarCourseLiveInfo?) {

        item?.let {
            // The pattern must match the server string exactly for the parse to give a usable
            // timestamp.
            val liveStartTimeStamp = TimeUtils.parseFormatTimeToTimeInMillis(it.liveBaseInfoRespVO.startTime, "yyyy-MM-dd HH:mm:ss")
            val startTime = TimeUtils.formatTimeInMillisWithFormatStr(liveStartTimeStamp, "HH:mm")

            val liveEndTimestamp = TimeUtils.parseFormatTimeToTimeInMillis(it.liveBaseInfoRespVO.endTime, "yyyy-MM-dd HH:mm:ss")
            val endTime = TimeUtils.formatTimeInMillisWithFormatStr(liveEndTimestamp, "HH:mm")

            // A start of 09:30:00 and an end of 11:00:00 give the label 09:30-11:00.
            helper?.setText(R.id.tv_course_duration, "${startTime}-${endTime}")
            helper?.setText(R.id.tv_course_title, it.liveBaseInfoRespVO.name)
            helper?.setText(R.id.tv_course_sub_title, it.name)

            // clientReplayStatus 1 through 5 each pick one icon. Any other value sets no image.
            when {
                it.liveBaseInfoRespVO.clientReplayStatus == 1 -> helper?.setImageResource(R.id.iv_course_status, R.mipmap.ic_study_course_un_start)
                it.liveBaseInfoRespVO.clientReplayStatus == 2 -> helper?.setImageResource(R.id.iv_course_status, R.mipmap.ic_study_enter_course)
                it.liveBaseInfoRespVO.clientReplayStatus == 3 -> helper?.setImageResource(R.id.iv_course_status, R.mipmap.ic_video_no_replay)
                it.liveBaseInfoRespVO.clientReplayStatus == 4 -> helper?.setImageResource(R.id.iv_course_status, R.mipmap.ic_video_replaying)
                it.liveBaseInfoRespVO.clientReplayStatus == 5 -> helper?.setImageResource(R.id.iv_course_status, R.mipmap.ic_video_start_replay)
            }
        }

    }
}
