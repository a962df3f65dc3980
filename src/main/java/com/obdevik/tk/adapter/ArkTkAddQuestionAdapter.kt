/*
 * Binds each subject row by writing its name into one text view and colouring that text by the
 * item's status.
 */
package com.obdevik.tk.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.tk.R
import com.obdevik.tk.model.QuestionBankHomeSelectSubject

class ArkTkAddQuestionAdapter : BaseQuickAdapter<QuestionBankHomeSelectSubject, BaseViewHolder>(R.layout.item_ark_tk_add_question) {
    override fun convert(helper: BaseViewHolder?, item: QuestionBankHomeSelectSubject?) {
        helper?.setText(R.id.tv_ark_tk_select_name,item?.name)
        // Both branches set a colour so a recycled row never keeps the previous row's colour; a
        // null item falls to the else branch.
        if(item?.status == 1) {
            helper?.setTextColor(R.id.tv_ark_tk_select_name, ContextCompat.getColor(BaseApplication.appContext, R.color.colorPrimary))
        }else{
            helper?.setTextColor(R.id.tv_ark_tk_select_name, ContextCompat.getColor(BaseApplication.appContext, R.color.public_text3))
        }
    }
}
