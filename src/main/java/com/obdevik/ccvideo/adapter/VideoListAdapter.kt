/*
 * Binds string options in a list and highlights the one row whose position equals mPosition in the
 * primary color, with all other rows in white.
 */
package com.obdevik.ccvideo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ccvideo.R

class VideoListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_definition) {
    /**
     * Index of the highlighted row, starting at the first row, and read only when rows are bound.
     */
    var mPosition = 0

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper != null) {
            // Only the exact value "1.0X" is relabelled.
            helper.setText(R.id.tv_definition, if (item == "1.0X") "正常" else item)
            if (mPosition == helper.position) {
                helper.setTextColor(R.id.tv_definition,mContext.resources.getColor(R.color.new_primary_color))
            } else {
                helper.setTextColor(R.id.tv_definition,mContext.resources.getColor(R.color.white))
            }
        }
    }
}
