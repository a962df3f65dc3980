/*
 * Binds a list of image URLs to grid cells, loading each one into iv_home_grid with a placeholder
 * drawable passed to GlideUtils.
 */
package com.obdevik.find.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.iqh_find_module.R
import com.qh.tool.glide.GlideUtils

class MyAnswerDetailAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ark_qa_grid) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        GlideUtils.loadImageWithPlaceholder(
            mContext,
            item,
            helper?.getView(R.id.iv_home_grid)!!,
            R.mipmap.iqh_placeholder_200x200
        )
    }
}
