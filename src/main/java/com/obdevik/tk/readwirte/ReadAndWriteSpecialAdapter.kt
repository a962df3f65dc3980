/*
 * Binds each RealQuestionInfo to the single name text view of a question row, choosing the label
 * by question type.
 */
package com.obdevik.tk.readwirte

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.tk.R
import com.obdevik.tk.model.RealQuestionInfo

class ReadAndWriteSpecialAdapter : BaseQuickAdapter<RealQuestionInfo, BaseViewHolder>(R.layout.item_read_special_question) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: RealQuestionInfo?) {
        item?.run{
            // Types 27 and 28 show the year plus the type name, so 2021 with name X gives
            // "2021年X". Any other type shows "Text" plus the 1-based row position, so the third
            // row reads "Text3".
            when(questionType){
                in 27..28 -> {
                    helper?.setText(R.id.tv_read_special_question_name, "${years}年$questionTypeName")
                }
                else -> {
                    helper?.setText(R.id.tv_read_special_question_name, "Text${helper.position + 1}")
                }
            }
        }
    }

}
