/*
 * Binds CatalogBean rows in item_lianbao_head, showing catalogName and colouring the text to mark
 * which entry is checked.
 */
package com.talrivel.qh.adapter.course

import android.support.v4.content.ContextCompat
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrivel.qh.R
import com.talrivel.qh.bean.catalog.CatalogBean

class LianbaoHeadAdapter : BaseQuickAdapter<CatalogBean, BaseViewHolder>(R.layout.item_lianbao_head) {

    override fun convert(helper: BaseViewHolder?, item: CatalogBean?) {
        // A null item leaves the recycled row untouched, so it keeps whatever text and colour the
        // previous item set.
        if (item != null) {
            helper?.itemView?.findViewById<TextView>(R.id.tv_search_content)?.text = item.catalogName
            // Both branches set a colour, so a recycled view never keeps the previous row's
            // highlight. For example, isCheck true gives public_green_cannotskin and false gives
            // public_text6.
            if (item.isCheck) {
                helper?.itemView?.findViewById<TextView>(R.id.tv_search_content)?.setTextColor(ContextCompat.getColor(mContext,R.color.public_green_cannotskin))
            } else {
                helper?.itemView?.findViewById<TextView>(R.id.tv_search_content)?.setTextColor(ContextCompat.getColor(mContext,R.color.public_text6))
            }
        }
    }
}
