/*
 * Shows feedback tags as chips named by TkFeedBackType.name and styled by its isSelect flag; the
 * type field travels with each tag but is not read while binding.
 */
package com.obdevik.tk.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.tk.R

class ArkTkFeedBackAdapter : BaseQuickAdapter<ArkTkFeedBackAdapter.TkFeedBackType, BaseViewHolder>(R.layout.item_ark_tk_feed_back) {
    ///反馈标签
    data class TkFeedBackType(
        var name: String = "",
        var isSelect: Boolean = false,//是否选中
        var type: Int = 0
    )

    override fun convert(helper: BaseViewHolder?, item: TkFeedBackType?) {
        if (item != null) {
            helper?.setText(R.id.tv_ark_tk_feed_back_class, item.name)
            // Each branch sets both background and text color, so a recycled view never keeps the
            // other state's look; selected chips get the filled background with white text,
            // unselected ones the white background with secondary text color.
            if (item.isSelect) {
                helper?.setBackgroundRes(R.id.tv_ark_tk_feed_back_class, R.drawable.shape_solid_primary_corner_19_select)
                helper?.setTextColor(R.id.tv_ark_tk_feed_back_class, ContextCompat.getColor(BaseApplication.appContext, R.color.white))
            } else {
                helper?.setBackgroundRes(R.id.tv_ark_tk_feed_back_class, R.drawable.shape_solid_primary_corner_19_unselect_white)
                helper?.setTextColor(R.id.tv_ark_tk_feed_back_class, ContextCompat.getColor(BaseApplication.appContext, R.color.public_text3))
            }
        }
    }
}
