/*
 * Binds WeChat project entries to grid cells by loading imageUrl into a background image, with a
 * placeholder. Every cell's image gets the same height, computed on the first bind and cached in
 * h.
 */
package com.obdevik.find.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.bean.qa.WechatProject
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ScreenUtil
import com.obdevik.common.utils.glide.ImageLoadUtil
import com.obdevik.iqh_find_module.R

class ArkWechatProjectListAdapter :
    BaseQuickAdapter<WechatProject, BaseViewHolder>(R.layout.item_ark_wechat_project) {
    /**
     * Cached image height in pixels; 0.0 means it has not been computed yet.
     */
    var h = 0.0

    override fun convert(helper: BaseViewHolder?, item: WechatProject?) {
        val imageUrl = item?.imageUrl
        val imgSpecialBackground = helper!!.getView<ImageView>(R.id.img_wechat_project_background)
        ImageLoadUtil.getInstance().load(imgSpecialBackground, imageUrl, R.mipmap.ic_aq_place_holder)
        //高度为两列中单列宽度的64/160，只算一次
        if (h == 0.0) {
            // Half of the screen width minus 60dp, scaled by 64/160; for example, 1080px at
            // density 3 gives (1080 - 180) / 2 * 64 / 160 = 180px.
            h =
                ((ScreenUtil.getInstance(mContext).screenWidth.toDouble() - DensityUtils.dp2px(
                    mContext,
                    60f
                ).toDouble()) / 2.0) * 64.0 / 160.0
        }
        val layoutParams = imgSpecialBackground.layoutParams
        layoutParams.height = h.toInt()
        imgSpecialBackground.layoutParams = layoutParams
    }
}
