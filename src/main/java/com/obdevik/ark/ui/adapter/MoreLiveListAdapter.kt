/*
 * Shows each live session's nodeName and an HH:mm-HH:mm range. The range is parsed from start and
 * end strings in yyyy-MM-dd HH:mm:ss, so 14:00:00 to 15:30:00 shows as 14:00-15:30.
 */
package com.obdevik.ark.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.utils.TimeUtils

class MoreLiveListAdapter : BaseQuickAdapter<CalendarCourseLiveInfo, BaseViewHolder>(R.layout.item_show_more_live) {

    override fun convert(helper: BaseViewHolder?, item: CalendarCourseLiveInfo?) {

        item?.let {
            val liveStartTimeStamp = TimeUtils.parseFormatTimeToTimeInMillis(it.liveBaseInfoRespVO.startTime, "yyyy-MM-dd HH:mm:ss")
            val startTime = TimeUtils.formatTimeInMillisWithFormatStr(liveStartTimeStamp, "HH:mm")

            val liveEndTimestamp = TimeUtils.parseFormatTimeToTimeInMillis(it.liveBaseInfoRespVO.endTime, "yyyy-MM-dd HH:mm:ss")
            val endTime = TimeUtils.formatTimeInMillisWithFormatStr(liveEndTimestamp, "HH:mm")

            helper?.setText(R.id.tv_item_show_more_live_name, it.nodeName)
            helper?.setText(R.id.tv_item_show_more_live_time, "${startTime}-${endTime}")
        }
    }

}
