/*
 * Fills each row of the item_intelligent_paper_main list from an IntelligentPaperMath item: its
 * title, message and icon, plus a root background picked by its select flag.
 */
package com.obdevik.tk.knowledge.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.tk.R

class IntelligentPaperMathMainAdapter :
    BaseQuickAdapter<IntelligentPaperMath, BaseViewHolder>(R.layout.item_intelligent_paper_main) {
    override fun convert(helper: BaseViewHolder?, item: IntelligentPaperMath?) {
        // A null item leaves the row as it was.
        item?.let {
            helper?.setText(R.id.tv_intelligent_paper_math_math_title, item.title)
            helper?.setText(R.id.tv_intelligent_paper_math_math_message, item.message)
            helper?.setImageResource(R.id.img_intelligent_paper_math_math, item.res)
            // Both branches set the background because recycled rows keep the previous row's
            // drawable, so setting only the selected case would leave stale highlights.
            if (item.select) {
                helper?.setBackgroundRes(
                    R.id.cl_intelligent_paper_math_math_root,
                    R.drawable.shape_ark_tk_intelligent_paper_math_select
                )
            } else {
                helper?.setBackgroundRes(
                    R.id.cl_intelligent_paper_math_math_root,
                    R.drawable.shape_corner_white_8_radius
                )
            }
        }
    }
}
