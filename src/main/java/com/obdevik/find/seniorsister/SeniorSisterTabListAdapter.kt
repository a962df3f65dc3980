/*
 * Renders each keyword string as a tag chip, setting its text, rounded background and main button
 * color on every bind, so recycled views always get the same styling. A null item binds nothing.
 */
package com.obdevik.find.seniorsister

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.iqh_common_module.R

class SeniorSisterTabListAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recommend_course_tab_ark) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        item?.let {
            helper?.setText(R.id.tv_recommend_course_tab_name, item)
            helper?.setBackgroundRes(
                R.id.tv_recommend_course_tab_name,
                R.drawable.shape_solid_fffef5f1_corner_4
            )
            helper?.setTextColor(
                R.id.tv_recommend_course_tab_name,
                ContextCompat.getColor(mContext, R.color.color_button_main)
            )
        }
    }
}
