/*
 * Draws the question-subject tabs on the favorites question page and styles each tab as selected
 * or not from its own isSelect flag. The selection state lives in the data items, so code that
 * changes isSelect must refresh the adapter before the new style shows.
 */
package com.obdevik.mine.collect.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.iqh_mine_module.R

/**
 * 描述: 我的收藏-试题tab页面
 */
class CollectQuestionClassTabListAdapter :
    BaseQuickAdapter<QuestionSubject, BaseViewHolder>(R.layout.item_collect_question_class_tab) {
    override fun convert(helper: BaseViewHolder?, item: QuestionSubject?) {
        // item!! throws if the list holds a null entry. Both branches set the background and the
        // text color, so a recycled tab never keeps the other state's style.
        if (item!!.isSelect) {
            helper?.setBackgroundRes(
                R.id.tv_collect_question_class_tab_name,
                R.drawable.shape_collect_question_tab_select
            )
            helper?.setTextColor(
                R.id.tv_collect_question_class_tab_name,
                ContextCompat.getColor(BaseApplication.appContext, R.color.colorPrimary)
            )
        } else {
            helper?.setBackgroundRes(
                R.id.tv_collect_question_class_tab_name,
                R.drawable.shape_collect_question_tab_no_select
            )
            helper?.setTextColor(
                R.id.tv_collect_question_class_tab_name,
                ContextCompat.getColor(BaseApplication.appContext, R.color.public_text6)
            )
        }
        // The label is set the same way in either state. Only the styling depends on isSelect.
        helper?.setText(R.id.tv_collect_question_class_tab_name, item.value)
    }
}
