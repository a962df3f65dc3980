/*
 * Binds each subject to a one-line row that shows only its name; no other field of the item is
 * read.
 */
package com.obdevik.tk.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.tk.R
import com.obdevik.tk.model.QuestionBankHomeSelectSubject

class ArkTkNoSelectQuestionAdapter:BaseQuickAdapter<QuestionBankHomeSelectSubject, BaseViewHolder>(R.layout.item_ark_tk_no_select_question) {
    override fun convert(helper: BaseViewHolder?, item: QuestionBankHomeSelectSubject?) {
        helper?.setText(R.id.tv_ark_tk_no_select_name,item?.name)
    }
}
