/*
 * Shows each AdvertisingContent in a banner as one full-size ImageView created in code, with no
 * layout file, and loads its images value with a placeholder.
 */
package com.quarivik.home.main.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.home.R
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.qh.tool.glide.loadImage
import com.youth.banner.adapter.BannerAdapter

/**
 * 首页广告轮播适配器
 */
class HomeBannerAdapter(
    mAdvertisingContentList: List<AdvertisingContent>
) :
    BannerAdapter<AdvertisingContent, HomeBannerAdapter.BannerViewHolder>(mAdvertisingContentList) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // parent is asserted non-null; the holder's whole item view is this ImageView.
        return BannerViewHolder(ImageView(parent!!.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // FIT_XY stretches the image to fill the page, ignoring its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
        })
    }

    override fun onBindView(
        holder: BannerViewHolder,
        advertisingContent: AdvertisingContent?,
        position: Int,
        size: Int
    ) {
        // The application context is used for loading, and a null content passes a null image to
        // loadImage.
        holder.imageView.loadImage(
            BaseApplication.getAppContext(),
            advertisingContent?.images
            , R.mipmap.iqh_placeholder_440x175)
    }

    /**
     * Keeps a typed reference so onBindView can load into the view without a cast.
     */
    class BannerViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view
    }
}
