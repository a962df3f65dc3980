/*
 * Shows subject tabs above the question filter list, colouring each tab's name by whether its
 * subject is selected.
 */
package com.obdevik.find.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.iqh_find_module.R

/**
 * 筛选问题列表 头部 科目列表 adapter
 */
class SelectQuestionClassTabListAdapter : BaseQuickAdapter<QuestionSubject, BaseViewHolder>(R.layout.item_select_question_class_tab) {

    override fun convert(helper: BaseViewHolder?, item: QuestionSubject?) {
        // item!! throws if the adapter holds a null entry; selected tabs use colorPrimary and
        // others public_text3, both read through the application context.
        if (item!!.isSelect) {
            helper?.setTextColor(R.id.tv_question_class_tab_name, ContextCompat.getColor(BaseApplication.appContext, R.color.colorPrimary))
        } else {
            helper?.setTextColor(R.id.tv_question_class_tab_name, ContextCompat.getColor(BaseApplication.appContext, R.color.public_text3))
        }
        helper?.setText(R.id.tv_question_class_tab_name, item.value)
    }

}
