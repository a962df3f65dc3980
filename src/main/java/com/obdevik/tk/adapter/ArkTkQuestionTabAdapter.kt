/*
 * Shows each string in the list as the text of one question-analysis tab row.
 */
package com.obdevik.tk.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.tk.R

class ArkTkQuestionTabAdapter :BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ark_tab_question) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tv_ark_tk_question_analysis_tab,item)
    }
}
