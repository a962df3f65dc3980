/*
 * Shows a frame-by-frame loading animation: the constructor inflates the layout and keeps the
 * image's drawable, which the start, stop and boolean toggle methods then drive.
 */
package com.obdevik.common.basemvvm.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.obdevik.iqh_common_module.R

class LoadingInitView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private val mAnimationDrawable: AnimationDrawable

    init {
        View.inflate(context, R.layout.view_init_loading, this)
        val imageView = findViewById<ImageView>(R.id.img_init_loading)
        // Throws ClassCastException during construction unless the image's drawable is an
        // AnimationDrawable.
        mAnimationDrawable = imageView.drawable as AnimationDrawable
    }

    fun startLoading() {
        mAnimationDrawable.start()
    }

    fun stopLoading() {
        mAnimationDrawable.stop()
    }

    /**
     * Suits binding to a loading flag, with one call covering both states.
     */
    fun loading(isLoading: Boolean) {
        if (isLoading) {
            startLoading()
        } else {
            stopLoading()
        }
    }
}
