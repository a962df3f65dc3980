/*
 * Shows image thumbnails as square cells sized so that four fit across the screen. The fourth cell
 * is marked with how many images imageLength counts beyond four.
 */
package com.obdevik.find.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ScreenUtil
import com.obdevik.iqh_find_module.R
import com.qh.tool.glide.loadImage

class ArkQaEvaluateItemAdapter(imageLength: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ark_qa_evaluate) {
    /**
     * Image count used only for the "+N" label; it is compared with 4, not with the adapter's own
     * item count.
     */
    var imageLength = imageLength
    override fun convert(helper: BaseViewHolder?, imageUrl: String?) {
        // Only position 3, the fourth cell, carries the overflow label, so imageLength 7 shows
        // "+3"; every other cell hides it.
        if (helper != null && helper.position == 3 && imageLength > 4) {
            helper.setVisible(R.id.tv_qa_evaluate_count, true)
            helper.setText(R.id.tv_qa_evaluate_count, "+" + (imageLength - 4))
        } else {
            helper?.setVisible(R.id.tv_qa_evaluate_count, false)
        }
        val rlRoot = helper!!.getView<RelativeLayout>(R.id.rl_qa_evaluate_root)
        val ivQa = helper.getView<ImageView>(R.id.iv_qa_evaluate)
        ivQa?.loadImage(mContext, imageUrl, R.mipmap.iqh_placeholder_200x200)
        val dp92 = 92
        // Each cell gets a quarter of the screen width minus 92dp; for example, a 1080px screen at
        // density 3 gives (1080 - 276) / 4 = 201px.
        val width: Int = ((ScreenUtil.getInstance(mContext).screenWidth
                - DensityUtils.dp2px(mContext, dp92.toFloat())) / 4.0).toInt()

        val params = rlRoot.layoutParams as ViewGroup.LayoutParams
        params.width = width
        // Height copies the width to keep each cell square.
        params.height = params.width
        rlRoot.layoutParams = params

    }


}
