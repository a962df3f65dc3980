/*
 * Binds each paper in the "more" paper picker to a single tab-style text view. The item's isSelect
 * flag chooses the select or unselect drawable, with white or public_text3 text, and the label is
 * the item's years value turned into text.
 */
package com.obdevik.tk.readwirte

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.tk.R
import com.obdevik.tk.model.RealQuestionList

/**
 * ArK题库 阅读，写作专项练习 更多试卷选择
 */

class ReadAndWriteSpecialMoreAdapter : BaseQuickAdapter<RealQuestionList, BaseViewHolder>(R.layout.item_read_special_more) {
    override fun convert(helper: BaseViewHolder?, item: RealQuestionList?) {
        // A null item skips binding entirely, and every helper call is null-safe, so a null holder
        // changes nothing.
        item?.let {
            // This method only reads isSelect; to move the highlight, the caller must change the
            // flags on the items and refresh the adapter.
            if (it.isSelect) {
                helper?.setBackgroundRes(R.id.tv_intelligent_paper_knowledge_tab_name, R.drawable.shape_ark_tk_intelligent_paper_knowledge_tab_select)
                helper?.setTextColor(R.id.tv_intelligent_paper_knowledge_tab_name, ContextCompat.getColor(BaseApplication.appContext, R.color.white))
            } else {
                helper?.setBackgroundRes(R.id.tv_intelligent_paper_knowledge_tab_name, R.drawable.shape_ark_tk_intelligent_paper_knowledge_tab_unselect)
                helper?.setTextColor(R.id.tv_intelligent_paper_knowledge_tab_name, ContextCompat.getColor(BaseApplication.appContext, R.color.public_text3))
            }
            helper?.setText(R.id.tv_intelligent_paper_knowledge_tab_name, it.years.toString())
        }
    }
}
