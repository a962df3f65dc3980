/*
 * Displays an answer report as a flat list that mixes section headers with per-question cells,
 * choosing each row's layout from the entity's itemType. Type 0 entities are drawn as titles, and
 * type 1 entities as cells whose background and text colour show the cell's state. The list passed
 * to the constructor is the data the base adapter renders.
 */
package com.obdevik.tk.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.base.BaseApplication
import com.obdevik.tk.AnswerReport
import com.obdevik.tk.AnswerReportTitle
import com.obdevik.tk.R

class ArkTkAnswerReportAdapter(listRecordExercise: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(listRecordExercise) {
    init {
        // Item type ids must match the classes convert casts to, 0 for AnswerReportTitle and 1 for
        // AnswerReport, or the cast throws.
        addItemType(0, R.layout.item_ark_tk_answer_report_title)
        addItemType(1, R.layout.item_ark_tk_answer_report_list)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // A null item or any other type id matches no branch, so nothing on the row is set.
        when (item?.itemType) {
            0 -> {
                //标题
                val answerReportTitle = item as AnswerReportTitle
                helper?.setText(R.id.tv_ark_tk_answer_report_title_name,answerReportTitle.name)
            }
            1 -> {
                //内容
                val answerReport = item as AnswerReport
                helper?.setText(R.id.tv_ark_tk_answer_report_name,answerReport.name)
                // States 3, 1 and 2 each get white text on their own background; any other state
                // gets the unselected background with secondary text.
                if(answerReport.state == 3){
                    helper?.setBackgroundRes(R.id.cl_ark_tk_answer_report_root,R.drawable.shape_ark_tk_answer_sheet_sellect_small )
                    helper?.setTextColor(R.id.tv_ark_tk_answer_report_name, ContextCompat.getColor(BaseApplication.appContext, R.color.white))
                }else if(answerReport.state == 1){
                    helper?.setBackgroundRes(R.id.cl_ark_tk_answer_report_root,R.drawable.shape_ark_tk_answer_report_sure_small)
                    helper?.setTextColor(R.id.tv_ark_tk_answer_report_name, ContextCompat.getColor(BaseApplication.appContext, R.color.white))
                }else if(answerReport.state == 2){
                    helper?.setBackgroundRes(R.id.cl_ark_tk_answer_report_root,R.drawable.shape_ark_tk_answer_report_error_small)
                    helper?.setTextColor(R.id.tv_ark_tk_answer_report_name, ContextCompat.getColor(BaseApplication.appContext, R.color.white))
                }else{
                    helper?.setBackgroundRes(R.id.cl_ark_tk_answer_report_root,R.drawable.shape_ark_tk_answer_sheet_nosellect_small )
                    helper?.setTextColor(R.id.tv_ark_tk_answer_report_name, ContextCompat.getColor(BaseApplication.appContext, R.color.public_text3))
                }
            }
        }
    }
}
