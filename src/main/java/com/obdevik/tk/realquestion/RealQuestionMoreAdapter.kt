/*
 * Binds RealQuestionMore items to the item_real_question_more layout, showing each name in the
 * main button colour when selected and in the public_text3 colour otherwise.
 */
package com.obdevik.tk.realquestion

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.tk.R

class RealQuestionMoreAdapter : BaseQuickAdapter<RealQuestionMore, BaseViewHolder>(R.layout.item_real_question_more) {
    override fun convert(helper: BaseViewHolder?, item: RealQuestionMore?) {
        if (item == null) return
        // Both branches set the colour on every bind, so a recycled view never keeps a previous
        // item's selected colour.
        if (item.isSelect){
            helper?.setTextColor(R.id.tv_real_question_more_name,ContextCompat.getColor(BaseApplication.appContext, R.color.color_button_main))
        }else{
            helper?.setTextColor(R.id.tv_real_question_more_name,ContextCompat.getColor(BaseApplication.appContext, R.color.public_text3))
        }
        helper?.setText(R.id.tv_real_question_more_name,item.name.toString())
    }
}
