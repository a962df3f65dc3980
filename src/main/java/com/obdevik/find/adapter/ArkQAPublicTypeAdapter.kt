/*
 * Renders publish-type options as single-choice chips. The row whose adapter position equals
 * selectIndex gets the filled background, a visible icon and white text, and every other row gets
 * a grey-stroked background, a hidden icon and grey text. convert reads selectIndex only at bind
 * time, so callers must refresh the adapter after changing it for the new highlight to appear.
 */
package com.obdevik.find.adapter

import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.bean.qa.ArkQaPublishTypeBean
import com.obdevik.iqh_find_module.R

class ArkQAPublicTypeAdapter :
    BaseQuickAdapter<ArkQaPublishTypeBean, BaseViewHolder>(R.layout.item_ark_qa_publish_type) {
    /**
     * Position of the highlighted item, starting at the first; a value outside the list highlights
     * nothing.
     */
    var selectIndex: Int = 0

    override fun convert(helper: BaseViewHolder, item: ArkQaPublishTypeBean) {
        // Both branches set background, icon and text color, so a recycled view never keeps the
        // previous row's selected look.
        if (helper.adapterPosition == selectIndex) {
            helper.getView<View>(R.id.rl_qa_public_type)
                .setBackground(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.shape_color_sub_corner_18
                    )
                )
            helper.setGone(R.id.iv_qa_public_type, true)
            helper.setTextColor(
                R.id.tv_qa_publish_type,
                ContextCompat.getColor(mContext, R.color.white)
            )
        } else {
            helper.getView<View>(R.id.rl_qa_public_type)
                .setBackground(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.shape_corner_18_grey_stroke
                    )
                )
            helper.setGone(R.id.iv_qa_public_type, false)
            helper.setTextColor(
                R.id.tv_qa_publish_type,
                ContextCompat.getColor(mContext, R.color.public_text6)
            )
        }

        helper.setText(R.id.tv_qa_publish_type, item.name)
    }
}
