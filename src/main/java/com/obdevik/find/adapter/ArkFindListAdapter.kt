/*
 * Binds question subjects to cards. Each card shows the item's value as its name and loads
 * imageUrl into a background image, with a placeholder. The image height is computed once per
 * adapter instance from the screen width and reused for every later row.
 */
package com.obdevik.find.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ScreenUtil
import com.obdevik.common.utils.glide.ImageLoadUtil
import com.obdevik.iqh_find_module.R

class ArkFindListAdapter :
        BaseQuickAdapter<QuestionSubject, BaseViewHolder>(R.layout.item_ark_qa_special) {

    /**
     * Cached image height in pixels; 0.0 means it has not been computed yet.
     */
    var h = 0.0

    override fun convert(helper: BaseViewHolder?, item: QuestionSubject?) {
        helper?.setText(R.id.tv_qa_special_name, item?.value)
        val imageUrl = item?.imageUrl
        val imgSpecialBackground = helper!!.getView<ImageView>(R.id.img_qa_special_background)
        ImageLoadUtil.getInstance().load(imgSpecialBackground, imageUrl, R.mipmap.ic_aq_place_holder)
        //高度按屏幕宽度计算，只算一次
        if (h == 0.0) {
            // One fifth of the screen width minus 120dp; for example, a screen 1080px wide at
            // density 3 gives (1080 - 360) / 5 = 144px.
            h =
                    (ScreenUtil.getInstance(mContext).screenWidth.toDouble() - DensityUtils.dp2px(mContext, 120f).toDouble()) / 5.0
        }
        val layoutParams = imgSpecialBackground.layoutParams
        layoutParams.height = h.toInt()
        imgSpecialBackground.layoutParams = layoutParams
    }
}
