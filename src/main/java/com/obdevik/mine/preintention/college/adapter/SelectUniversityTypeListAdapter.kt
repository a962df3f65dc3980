/*
 * Renders category chips where the item's isSelect picks the styling. A selected chip gets the
 * selected background with white text, and an unselected one gets the unselected background with
 * the public_text3 color. Colors are resolved through the application context, so binding does not
 * need a view's context.
 */
package com.obdevik.mine.preintention.college.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.iqh_mine_module.R
import com.obdevik.mine.model.SelectCollegeType

class SelectUniversityTypeListAdapter :
    BaseQuickAdapter<SelectCollegeType, BaseViewHolder>(R.layout.item_exam_preparation_select_college_dialog_type) {

    override fun convert(helper: BaseViewHolder?, item: SelectCollegeType?) {
        helper?.setText(R.id.tv_select_college_dialog_type_name,item!!.name)
        // Each branch sets both background and text color, because a recycled holder would
        // otherwise keep the styling of the row it showed before.
        if (item!!.isSelect){
            helper?.setBackgroundRes(
                R.id.tv_select_college_dialog_type_name,
                R.drawable.shape_mine_select_college_type_select
            )
            helper?.setTextColor(
                R.id.tv_select_college_dialog_type_name,
                ContextCompat.getColor(BaseApplication.appContext,R.color.white)

            )
        }else{
            helper?.setBackgroundRes(
                R.id.tv_select_college_dialog_type_name,
                R.drawable.shape_mine_select_college_type_un_select
            )
            helper?.setTextColor(
                R.id.tv_select_college_dialog_type_name,
                ContextCompat.getColor(BaseApplication.appContext,R.color.public_text3)

            )
        }
    }
}
