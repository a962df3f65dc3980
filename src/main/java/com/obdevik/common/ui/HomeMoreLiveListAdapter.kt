/*
 * Binds each HomeLiving to a list row that shows its name and a time range.
 */
package com.obdevik.common.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.bean.home.HomeLiving
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getHM
import com.obdevik.iqh_common_module.R

class HomeMoreLiveListAdapter : BaseQuickAdapter<HomeLiving, BaseViewHolder>(R.layout.item_show_more_live) {
    override fun convert(helper: BaseViewHolder?, item: HomeLiving?) {
        item?.run {
            // Inside each initializer, startTime and endTime still refer to the item's properties,
            // because the new local is not in scope until its declaration ends. Each value is
            // converted to a long and formatted with the pattern that getHM returns.
            val startTime = DateUtils.getDateTimeFormat(
                getHM().toString(),
                startTime.changeToYMDHMSLong()
            )
            val endTime = DateUtils.getDateTimeFormat(
                getHM().toString(),
                endTime.changeToYMDHMSLong()
            )
            helper?.setText(R.id.tv_item_show_more_live_name, name)
            // Both times are joined with a hyphen into a single "start-end" label.
            helper?.setText(R.id.tv_item_show_more_live_time, "$startTime-$endTime")
        }
    }
}
