/*
 * Binds course live items to list rows, each row showing the node name and a start-to-end time
 * range.
 */
package com.obdevik.common.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.HM
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.iqh_common_module.R

/**
 * @desc :  课程回放或者直播列表
 */

class MoreLiveListAdapter :
    BaseQuickAdapter<CalendarCourseLiveInfo, BaseViewHolder>(R.layout.item_show_more_live) {
    /**
     * A null item leaves the row unbound. Both times are converted with changeToYMDHMSLong,
     * formatted with the HM pattern and joined with a hyphen, so the time field reads as
     * start-end.
     */
    override fun convert(helper: BaseViewHolder?, item: CalendarCourseLiveInfo?) {
        item?.let {
            val liveStartTime =
                DateUtils.getDateTimeFormat(HM.toString(), changeToYMDHMSLong(it.liveBaseInfoRespVO.startTime))
            val liveEndTime =
                DateUtils.getDateTimeFormat(HM.toString(), changeToYMDHMSLong(it.liveBaseInfoRespVO.endTime))
            helper?.setText(R.id.tv_item_show_more_live_name, it.nodeName)
            helper?.setText(R.id.tv_item_show_more_live_time, "$liveStartTime-$liveEndTime")
        }
    }
}
