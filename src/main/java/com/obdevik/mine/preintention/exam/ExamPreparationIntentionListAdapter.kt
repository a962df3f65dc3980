/*
 * Binds each ExamLabelTree to one grid cell, showing its name and styling the cell by its choose
 * flag.
 */
package com.obdevik.mine.preintention.exam

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.preintention.ExamLabelTree
import com.obdevik.iqh_mine_module.R

class ExamPreparationIntentionListAdapter : BaseQuickAdapter<ExamLabelTree, BaseViewHolder>
(R.layout.item_collect_intention_type) {
    /**
     * Each branch sets both background and text colour because a recycled holder keeps the style
     * of the item it showed before. Chosen items get the select drawable with white text; the rest
     * get the unselect drawable with public_text3.
     */
    override fun convert(helper: BaseViewHolder?, item: ExamLabelTree?) {

        helper?.setText(R.id.tv_collect_intention_type_name, item!!.name)
        if (item!!.choose) {
            helper?.setBackgroundRes(
                R.id.tv_collect_intention_type_name,
                R.drawable.shape_collect_intention_type_select
            )
            helper?.setTextColor(
                R.id.tv_collect_intention_type_name,
                ContextCompat.getColor(BaseApplication.appContext, R.color.white)
            )
        } else {
            helper?.setBackgroundRes(
                R.id.tv_collect_intention_type_name,
                R.drawable.shape_collect_intention_type_unselect
            )

            helper?.setTextColor(
                R.id.tv_collect_intention_type_name,
                ContextCompat.getColor(BaseApplication.appContext, R.color.public_text3)
            )
        }
    }
}
