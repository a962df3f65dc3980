/*
 * Binds each ExamLabelTree to a grid cell, showing its name and switching the cell's background
 * and text colour on its choose flag. The activity reloads the whole list after every tap, so this
 * method is what turns the flags into the visible selection.
 */
package com.obdevik.mine.preintention.exam.info

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.preintention.ExamLabelTree
import com.obdevik.iqh_mine_module.R

class ExamPreparationIntentionTypeListAdapter :
    BaseQuickAdapter<ExamLabelTree, BaseViewHolder?>(R.layout.item_collect_intention_info_type) {
    override fun convert(helper: BaseViewHolder?, item: ExamLabelTree?) {
        // Items are assumed non-null; a null item would throw here.
        helper?.setText(R.id.tv_collect_intention_type_name, item!!.name)
        // Colours are resolved through the application context, not the cell's own context.
        if (item!!.choose) {
            helper?.setBackgroundRes(
                R.id.tv_collect_intention_type_name,
                R.drawable.shape_solid_primary_corner_19
            )
            helper?.setTextColor(
                R.id.tv_collect_intention_type_name,
                ContextCompat.getColor(BaseApplication.appContext, R.color.white)
            )
        } else {
            helper?.setBackgroundRes(
                R.id.tv_collect_intention_type_name,
                R.drawable.shape_solid_primary_corner_19_unselect
            )
            helper?.setTextColor(
                R.id.tv_collect_intention_type_name,
                ContextCompat.getColor(BaseApplication.appContext, R.color.public_text3)
            )
        }
    }
}
