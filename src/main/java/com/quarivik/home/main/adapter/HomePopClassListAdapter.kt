/*
 * Fills a popup list with HomeSubClass names and styles each row from the item's own isSelect
 * flag: white text on the tab-selected shape, or muted text on a bottom-tab background. Whoever
 * changes the flags must refresh the adapter.
 */
package com.quarivik.home.main.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quarivik.home.R
import com.quarivik.home.bean.HomeSubClass
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication

class HomePopClassListAdapter : BaseQuickAdapter<HomeSubClass?, BaseViewHolder?>(R.layout.item_home_pop_class) {
    override fun convert(helper: BaseViewHolder?, item: HomeSubClass?) {
        val tv = helper?.getView<TextView>(R.id.tv_ark_home_pop_select_text)
        // A null item sets null text and then throws on the next line.
        tv?.text = item?.name
        // Selection lives on each item, so several rows can look selected at once if several flags
        // are true.
        if (item!!.isSelect) {
            tv?.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.white))
            tv?.setBackgroundResource(R.drawable.shape_tab_select)
        } else {
            tv?.setTextColor(
                ContextCompat.getColor(
                    BaseApplication.getAppContext(),
                    R.color.color_tab_no_select_text
                )
            )
            // The unselected background differs from the one in HomeSelectClassListAdapter.
            tv?.setBackgroundResource(R.drawable.shape_corner_select_bottom_tab_bg)
        }
    }
}
