/*
 * Draws a child knowledge point as a tab inside a group row, switching background drawable and
 * text color on the selection flag and showing its name. The nested tab list in
 * IntelligentPaperMathKnowledgeAdapter uses it. That adapter toggles the flags on click and calls
 * notifyDataSetChanged, which reruns this convert for every tab.
 */
package com.obdevik.tk.knowledge.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.tk.R
import com.obdevik.tk.model.QuestionKnowledge

class IntelligentPaperMathKnowledgeTabAdapter :
    BaseQuickAdapter<QuestionKnowledge, BaseViewHolder>(R.layout.item_intelligent_paper_knowledge_tab) {

    override fun convert(helper: BaseViewHolder?, item: QuestionKnowledge?) {
        item?.apply {
            // Selected tabs get the select drawable with white text, and others get the unselect
            // drawable with public_text3; setting both in each branch stops recycled views from
            // keeping old styling.
            if (isSelect) {
                helper?.setBackgroundRes(
                    R.id.tv_intelligent_paper_knowledge_tab_name,
                    R.drawable.shape_ark_tk_intelligent_paper_knowledge_tab_select
                )
                helper?.setTextColor(
                    R.id.tv_intelligent_paper_knowledge_tab_name,
                    ContextCompat.getColor(
                        BaseApplication.appContext, R.color.white
                    )
                )
            } else {
                helper?.setBackgroundRes(
                    R.id.tv_intelligent_paper_knowledge_tab_name,
                    R.drawable.shape_ark_tk_intelligent_paper_knowledge_tab_unselect
                )
                helper?.setTextColor(
                    R.id.tv_intelligent_paper_knowledge_tab_name,
                    ContextCompat.getColor(
                        BaseApplication.appContext,
                        R.color.public_text3
                    )
                )
            }
            helper?.setText(
                R.id.tv_intelligent_paper_knowledge_tab_name,
                name
            )
        }
    }
}
