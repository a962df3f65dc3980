/*
 * Binds each HelpFeedBackTab to an item_collect_question_class_tab row, styling the name TextView
 * by the item's isSelect flag and then setting its text from name.
 */
package com.obdevik.ark.view.impl.feedback

import android.support.v4.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.base.BaseApplication

/**
 * 帮助反馈tab: RecyclerView的适配器
 */

class HelpFeedbackTabListAdapter :
    BaseQuickAdapter<HelpFeedBackTab, BaseViewHolder>(R.layout.item_collect_question_class_tab) {

    /**
     * BaseQuickAdapter calls this for each bound row. The item is asserted non-null, so a null
     * item throws, while a null helper only skips the setters through the safe calls.
     */
    override fun convert(helper: BaseViewHolder?, item: HelpFeedBackTab?) {
        // Both branches set a background and a text color, so a recycled row never keeps the
        // styling of the other state.
        if (item!!.isSelect) {
            helper?.setBackgroundRes(
                R.id.tv_collect_question_class_tab_name,
                R.drawable.shape_solid_ffff6c02_corner_13
            )
            helper?.setTextColor(
                R.id.tv_collect_question_class_tab_name,
                ContextCompat.getColor(BaseApplication.getAppContext(), R.color.colorPrimary)
            );
        } else {
            helper?.setBackgroundRes(
                R.id.tv_collect_question_class_tab_name,
                R.drawable.shape_solid_ffa5a5a5_corner_13
            )
            helper?.setTextColor(
                R.id.tv_collect_question_class_tab_name,
                ContextCompat.getColor(BaseApplication.getAppContext(), R.color.color_FF787878)
            );
        }
        helper?.setText(R.id.tv_collect_question_class_tab_name, item.name)
    }
}
