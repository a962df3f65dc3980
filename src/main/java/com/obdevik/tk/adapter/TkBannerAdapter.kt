/*
 * Supplies the banner with one full-size ImageView per advertising entry and loads that entry's
 * images URL into it. Holders are created bare in onCreateHolder and filled for each position in
 * onBindView.
 */
package com.obdevik.tk.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.tk.R
import com.qh.tool.glide.loadImage
import com.youth.banner.adapter.BannerAdapter

class TkBannerAdapter(mAdvertisingContentList: List<AdvertisingContent>) :
    BannerAdapter<AdvertisingContent, TkBannerAdapter.BannerViewHolder>(mAdvertisingContentList) {
    override fun onBindView(
        holder: BannerViewHolder,
        advertisingContent: AdvertisingContent?,
        position: Int,
        size: Int
    ) {
        // The image is loaded with the application context, passing the 440x175 placeholder
        // resource.
        holder.imageView.loadImage(BaseApplication.appContext,advertisingContent?.images,R.mipmap.iqh_placeholder_440x175)

    }


    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val imageView =  ImageView(parent!!.context)
        val view: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.setLayoutParams(view)
        // FIT_XY stretches the image to fill the banner without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY)
        return BannerViewHolder(imageView)
    }
    class BannerViewHolder(var imageView:ImageView):RecyclerView.ViewHolder(imageView){

    }

}
