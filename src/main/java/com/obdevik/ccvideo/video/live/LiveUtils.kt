/*
 * Slides a view horizontally over 300 ms and sets its final visibility: opening slides the view in
 * from the right, and closing slides it out to the right.
 */
package com.obdevik.ccvideo.video.live

import android.view.View
import android.view.animation.TranslateAnimation

import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ScreenUtil

object LiveUtils {
    fun startTranslateX(view: View, isOpen: Boolean) {
        var startX = 0f
        var endX = 0f
        // Opening starts at half the screen height passed through dp2px and ends at 0, while
        // closing runs from 0 to half the screen width passed through dp2px. For example, a height
        // of 1920 gives 960 before conversion, and integer division drops any odd remainder.
        if (isOpen) {
            startX = DensityUtils.dp2px(BaseApplication.getAppContext(), ScreenUtil.getInstance(BaseApplication.getAppContext()).screenHeight / 2).toFloat()
            endX = 0f
        } else {
            endX = DensityUtils.dp2px(BaseApplication.getAppContext(), ScreenUtil.getInstance(BaseApplication.getAppContext()).screenWidth / 2).toFloat()
            startX = 0f
        }
        val transAlphaAnimation = TranslateAnimation(startX, endX, 0f, 0f)
        transAlphaAnimation.duration = 300
        view.animation = transAlphaAnimation
        transAlphaAnimation.startNow()
        // Visibility is set right after the animation starts rather than when it ends, so a
        // closing view becomes GONE at once.
        if (isOpen) {
            view.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(view, View.VISIBLE)
        } else {
            view.visibility = View.GONE
            VdsAgent.onSetViewVisibility(view, View.GONE)
        }
    }
}
