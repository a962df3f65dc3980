/*
 * A compound view that inflates a layout holding an icon and a progress bar into itself and
 * exposes both through nullable fields. It sets no image or progress itself, so callers update
 * them.
 */
package com.obdevik.record.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.obdevik.ccvideo.R

class VideoVolumeBrightnessLayout : ConstraintLayout {

    var mContext: Context
    var mImgVolumeBrightness: ImageView? = null
    var mPbVolumeBrightness : ProgressBar? = null

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView()
    }

    fun initView() {
        // Attaching to this view makes the inflated children its own, so the lookups search them
        // directly.
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.view_video_volume_brightness, this, true)
        mImgVolumeBrightness = inflate.findViewById(R.id.iv_volume_brightness)
        mPbVolumeBrightness = inflate.findViewById(R.id.pb_volume_brightness)
    }
}
