/*
 * Configures one TkQuestionAnalysisMemberView per row from a FieldsExtensionVOS and the membership
 * status read from UserInfoHolder at bind time, so a change in status shows only after the rows
 * rebind.
 */
package com.obdevik.tk.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.tk.R
import com.obdevik.tk.model.FieldsExtensionVOS
import com.obdevik.tk.view.TkQuestionAnalysisMemberView

class ArkTkQuestionAnalysisMemberFunctionAdapter:BaseQuickAdapter<FieldsExtensionVOS, BaseViewHolder>(R.layout.item_ark_question_analysis_member_function) {

    /**
     * Shared by every row: each bind copies the current lambda into its view, so replace this
     * before binding, since views already bound keep the old one. The default does nothing.
     */
    var mOneSampleThreeOnClick :()->Unit={}

    override fun convert(helper: BaseViewHolder?, item: FieldsExtensionVOS?) {
        val mTkQuestionAnalysisMemberView = helper?.getView<TkQuestionAnalysisMemberView>(R.id.view_question_analysis_member)
        if (null!=item){
            mTkQuestionAnalysisMemberView?.setFieldType(item,UserInfoHolder.isMember())
            mTkQuestionAnalysisMemberView?.mOneSampleThreeOnClick = mOneSampleThreeOnClick
        }
    }
}
