/*
 * Shows each AdvertisingContent image through the loadImage extension with a placeholder. It
 * forces the ImageView into a square sized so that two tiles fit across the screen.
 */
package com.quarivik.home.main.adapter

import android.widget.ImageView
import com.quarivik.home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.PhoneHelper
import com.qh.tool.glide.loadImage

/**
 * description 咨询服务
 */

class SelectConsultingServiceAdapter :
    BaseQuickAdapter<AdvertisingContent, BaseViewHolder>(R.layout.item_select_consulting_service) {
    override fun convert(helper: BaseViewHolder?, item: AdvertisingContent?) {
        val img_select_consulting_service =
            helper?.getView<ImageView>(R.id.img_select_consulting_service)
        // Uses the application context rather than the adapter's mContext for the image request.
        img_select_consulting_service?.loadImage(
            BaseApplication.appContext,
            item?.images,
            R.mipmap.iqh_placeholder_440x175
        )
        // Screen width minus 50dp, halved. On a 1080px screen at density 3, (1080 − 150) / 2 =
        // 465px, which is used for both sides.
        val wihtData =
            (PhoneHelper.getWindowManagerWidth(mContext).toDouble() - DensityUtils.dp2px(
                mContext,
                50F
            )) / 2
        val layoutParams =
            img_select_consulting_service?.getLayoutParams()
        layoutParams?.height = wihtData.toInt() //高度与宽度相同
        layoutParams?.width = wihtData.toInt()
        img_select_consulting_service?.setLayoutParams(layoutParams)
    }
}
