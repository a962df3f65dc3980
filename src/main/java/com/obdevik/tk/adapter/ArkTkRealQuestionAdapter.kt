/*
 * Binds each past-paper year row with its name, the number of people who have done it, and the
 * completion count.
 */
package com.obdevik.tk.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.tk.R
import com.obdevik.tk.model.QuestionBankPaperYear

class ArkTkRealQuestionAdapter:BaseQuickAdapter<QuestionBankPaperYear, BaseViewHolder>(R.layout.item_ark_tk_real_question) {
    override fun convert(helper: BaseViewHolder?, item: QuestionBankPaperYear?) {
        helper?.setText(R.id.tv_real_question_title,item?.name)
        helper?.setText(R.id.tv_real_question_person_num,item?.num.toString()+"人已做")
        // A finishNum of 0 clears the state text; any other value is put inside the completion
        // label, so 3 becomes 完成3次.
        if (item?.finishNum==0){
            helper?.setText(R.id.tv_real_question_state,"")
        }else{
            helper?.setText(R.id.tv_real_question_state,"完成${item?.finishNum}次")
        }
    }
}
