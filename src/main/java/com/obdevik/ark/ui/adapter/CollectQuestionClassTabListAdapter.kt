/*
 * Renders question subject tabs, giving each tab the selected or unselected background and text
 * color from its isSelect flag before setting its label.
 */
package com.obdevik.ark.ui.adapter

import android.support.v4.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.qa.QuestionSubject

class CollectQuestionClassTabListAdapter : BaseQuickAdapter<QuestionSubject, BaseViewHolder>(R.layout.item_collect_question_class_tab) {

    override fun convert(helper: BaseViewHolder?, item: QuestionSubject?) {

        // The !! throws if the item is null, so every bound item must be non-null. Both branches
        // set the background and the color, so a recycled tab never keeps the other state's look.
        if(item?.isSelect!!){
            helper?.setBackgroundRes(R.id.tv_collect_question_class_tab_name,R.drawable.shape_solid_ffff6c02_corner_13)
            helper?.setTextColor(R.id.tv_collect_question_class_tab_name,ContextCompat.getColor(BaseApplication.getAppContext(),R.color.colorPrimary))
        }else{
            helper?.setBackgroundRes(R.id.tv_collect_question_class_tab_name,R.drawable.shape_solid_ffa5a5a5_corner_13)
            helper?.setTextColor(R.id.tv_collect_question_class_tab_name,ContextCompat.getColor(BaseApplication.getAppContext(),R.color.color_FF787878))
        }
        helper?.setText(R.id.tv_collect_question_class_tab_name,item?.value)
    }
}
