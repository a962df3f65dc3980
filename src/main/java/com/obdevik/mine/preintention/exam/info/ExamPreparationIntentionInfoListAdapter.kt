/*
 * Binds each ExamLabelTree to a row that shows only its name, with no click handling or selection
 * state of its own.
 */
package com.obdevik.mine.preintention.exam.info

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.preintention.ExamLabelTree
import com.obdevik.iqh_mine_module.R

class ExamPreparationIntentionInfoListAdapter :
    BaseQuickAdapter<ExamLabelTree, BaseViewHolder>(R.layout.item_collect_intention_info_type) {

    override fun convert(helper: BaseViewHolder?, item: ExamLabelTree?) {
        helper?.setText(R.id.tv_collect_intention_type_name, item!!.name)
        // Background and text colour are set the same way on every bind, so every row is drawn in
        // the unselected style.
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
