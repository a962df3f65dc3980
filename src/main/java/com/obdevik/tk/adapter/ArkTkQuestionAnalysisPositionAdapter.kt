/*
 * Draws one row per QuestionAnalysisPosition showing its name and highlights the selected rows.
 * Selection lives in item.isSelect, so a change there shows only after the row rebinds.
 */
package com.obdevik.tk.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.tk.R

class ArkTkQuestionAnalysisPositionAdapter:
    BaseQuickAdapter<QuestionAnalysisPosition, BaseViewHolder>(R.layout.item_ark_question_analysis_position) {

    override fun convert(helper: BaseViewHolder?, item: QuestionAnalysisPosition?) {

        if (null!=item){
            helper?.setText(R.id.tv_question_analysis_position_name,item.name)
            // Both branches set the background and the text color together because holders are
            // recycled; otherwise a row going from selected to unselected would keep its
            // highlight. The colors resolve through the application context, not the row's
            // context.
            if (item.isSelect){
                helper?.setBackgroundRes(R.id.tv_question_analysis_position_name,R.color.color_FFF4EE)
                helper?.setTextColor(R.id.tv_question_analysis_position_name,
                    ContextCompat.getColor(BaseApplication.appContext, R.color.color_button_main)
                )
            }else{
                helper?.setBackgroundRes(R.id.tv_question_analysis_position_name,android.R.color.transparent)
                helper?.setTextColor(R.id.tv_question_analysis_position_name,
                    ContextCompat.getColor(BaseApplication.appContext, R.color.public_text3)
                )
            }
        }

    }
}
