/*
 * Feeds a list of AdvertisingContent items into a banner carousel, one image per item.
 * onCreateHolder builds a bare ImageView that fills the parent and wraps it in BannerViewHolder,
 * and onBindView then loads each item's images value into that view.
 */
package com.obdevik.find.home

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.iqh_find_module.R
import com.qh.tool.glide.loadImage
import com.youth.banner.adapter.BannerAdapter

/**
 * 首页Banner 适配器
 */
class FindHomeBannerAdapter(mAdvertisingContentList: List<AdvertisingContent>) :
    BannerAdapter<AdvertisingContent, FindHomeBannerAdapter.BannerViewHolder>(
        mAdvertisingContentList
    ) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int) =
        BannerViewHolder(ImageView(parent!!.context).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // FIT_XY stretches the image to fill both dimensions without keeping its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
        })

    override fun onBindView(
        holder: BannerViewHolder,
        advertisingContent: AdvertisingContent?,
        position: Int,
        size: Int
    ) {
        // A null item passes null images, and the placeholder resource is passed along for
        // loadImage to use.
        holder.imageView.loadImage(
            BaseApplication.appContext,
            advertisingContent?.images,
            R.mipmap.iqh_placeholder_440x175
        )
    }

    /**
     * ViewHolder
     */
    class BannerViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view
    }
}
