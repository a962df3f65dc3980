/*
 * Binds each AdvertisingContent to an icon-and-title cell and loads images through
 * GlideUtils.loadGif. The root LinearLayout gets one fifth of the usable screen width, so five
 * cells fit per row.
 */
package com.quarivik.home.main.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import com.quarivik.home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.PhoneHelper
import com.qh.tool.glide.GlideUtils

class SelectVajraDistrictAdapter :
    BaseQuickAdapter<AdvertisingContent, BaseViewHolder>(R.layout.item_select_vajra_district) {
    override fun convert(helper: BaseViewHolder?, item: AdvertisingContent?) {
        val imgSelectVajraDistrict =
            helper?.getView<ImageView>(R.id.img_select_vajra_district)
        val llSelectVajraRoot =
            helper?.getView<LinearLayout>(R.id.ll_select_vajra_root)
        helper?.setText(R.id.tv_select_vajra_district_name, item?.title)
        GlideUtils.loadGif(mContext, imgSelectVajraDistrict!!, item!!.images, R.mipmap.iqh_placeholder_200x200)
        var layoutParams = llSelectVajraRoot?.layoutParams
        // Screen width minus 120dp, divided by 5. At 1080px and density 3, (1080 − 360) / 5 =
        // 144px.
        val widht =
            (PhoneHelper.getWindowManagerWidth(mContext).toDouble() - DensityUtils.dp2px(
                mContext,
                120F
            )) / 5
        // Only the width is changed, so the root keeps the height from its layout.
        layoutParams?.width = widht.toInt()
        llSelectVajraRoot?.layoutParams = layoutParams
    }
}
