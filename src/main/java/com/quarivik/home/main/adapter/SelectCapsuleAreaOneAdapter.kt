/*
 * Loads each AdvertisingContent's images as a possibly animated picture through
 * GlideUtils.loadGif. It then sizes the ImageView from the screen width so every card keeps the
 * same aspect ratio.
 */
package com.quarivik.home.main.adapter

import android.widget.ImageView
import com.quarivik.home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.PhoneHelper
import com.qh.tool.glide.GlideUtils

class SelectCapsuleAreaOneAdapter :
    BaseQuickAdapter<AdvertisingContent, BaseViewHolder>(R.layout.item_select_capsule_area) {
    override fun convert(helper: BaseViewHolder?, item: AdvertisingContent?) {
        val img_select_capsule_area =
            helper?.getView<ImageView>(R.id.img_select_capsule_area)
        GlideUtils.loadGif(
            mContext,
            img_select_capsule_area!!,
            item!!.images,
            R.mipmap.iqh_placeholder_440x175
        )
        val layoutParams =
            img_select_capsule_area.getLayoutParams()
        // Takes 169/327 of the screen width minus 34dp. For example, 1080px at density 3 gives
        // (1080 − 102) × 169 / 327 ≈ 505.4, truncated to 505.
        val wihtData =
            (PhoneHelper.getWindowManagerWidth(mContext).toDouble() - DensityUtils.dp2px(
                mContext,
                34F
            )) * 169 / 327
        // Integer math keeps the ratio: 505 × 114 / 169 = 340px tall.
        layoutParams?.height = wihtData.toInt() * 114 / 169 //高度根据宽度按比例变化
        layoutParams?.width = wihtData.toInt()
        img_select_capsule_area.setLayoutParams(layoutParams)
    }
}
