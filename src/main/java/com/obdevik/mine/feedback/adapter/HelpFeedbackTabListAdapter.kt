/*
 * Renders each feedback category tab as a single text label whose background and text color come
 * from the item's isSelect flag. Colors are resolved through the application context rather than
 * the adapter's own context.
 */
package com.obdevik.mine.feedback.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.iqh_mine_module.R

class HelpFeedbackTabListAdapter : BaseQuickAdapter<HelpFeedBackTab, BaseViewHolder>(R.layout.item_help_feedback_class_tab) {


    override fun convert(helper: BaseViewHolder?, item: HelpFeedBackTab?) {
        // Both branches set both the background and the color, so a recycled view never keeps the
        // previous tab's style. Selected tabs use the select shape with colorPrimary, and the
        // others use the no_select shape with public_text6.
        if (item!!.isSelect) {
            helper?.setBackgroundRes(
                R.id.tv_collect_question_class_tab_name,
                R.drawable.shape_help_feedback_class_tab_select
            )
            helper?.setTextColor(
                R.id.tv_collect_question_class_tab_name,
                ContextCompat.getColor(BaseApplication.appContext!!, R.color.colorPrimary)
            )
        } else {
            helper?.setBackgroundRes(
                R.id.tv_collect_question_class_tab_name,
                R.drawable.shape_help_feedback_class_tab_no_select
            )
            helper?.setTextColor(
                R.id.tv_collect_question_class_tab_name,
                ContextCompat.getColor(BaseApplication.appContext!!, R.color.public_text6)
            )
        }
        // The name is set the same way whether or not the tab is selected.
        helper?.setText(R.id.tv_collect_question_class_tab_name, item.name)
    }
}
