/*
 * Binds knowledge items as tabs whose look follows the selection flag. A selected item gets the
 * select background drawable with white text, and any other item gets the unselect drawable with
 * public_text3 text. Both show the item's name. Colors are resolved through the application
 * context rather than the view's.
 */
package com.obdevik.tk.knowledge

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.tk.R
import com.obdevik.tk.model.QuestionKnowledge

class KnowledgeNextTabAdapter :
    BaseQuickAdapter<QuestionKnowledge, BaseViewHolder>(R.layout.item_intelligent_paper_tab) {

    override fun convert(helper: BaseViewHolder?, item: QuestionKnowledge?) {
        // Both branches set the background and the text color, so a recycled row never keeps the
        // other state's styling.
        item?.apply {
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
