/*
 * Binds each `ExamLabelTree` to a single-chip row showing its name. The `choose` flag picks a
 * filled primary background with white text, or the unselected background with `public_text3`
 * colouring.
 */
package com.obdevik.mine.preintention.exam.next

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.preintention.ExamLabelTree
import com.obdevik.iqh_mine_module.R

class ExamPreparationIntentionListNextChildAdapter :
    BaseQuickAdapter<ExamLabelTree, BaseViewHolder>(R.layout.item_collect_intention_info_child) {
    override fun convert(helper: BaseViewHolder?, item: ExamLabelTree) {
        helper?.setText(R.id.tv_collect_intention_info_child_name, item.name)
        // Background and colour are set in both branches so that recycled views are fully reset.
        if(item.choose){
            helper?.setBackgroundRes(R.id.tv_collect_intention_info_child_name, R.drawable.shape_solid_primary_corner_19)
            helper?.setTextColor(R.id.tv_collect_intention_info_child_name, ContextCompat.getColor(BaseApplication.appContext, R.color.white))
        } else {
            helper?.setBackgroundRes(R.id.tv_collect_intention_info_child_name, R.drawable.shape_solid_primary_corner_19_unselect)
            helper?.setTextColor(R.id.tv_collect_intention_info_child_name, ContextCompat.getColor(BaseApplication.appContext, R.color.public_text3))
        }
    }
}
