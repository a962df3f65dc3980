/*
 * Slides a view sideways in or out over 200 ms and sets its visibility to match the direction.
 */
package com.obdevik.living

import android.view.View
import android.view.animation.TranslateAnimation
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ScreenUtil

object LiveUtils {
    fun startTranslateX(view: View, isOpen: Boolean) {
        var fromX = 0f
        var toX = 0f
        if (isOpen) {
            toX = 0f
            // Opening starts the view offset to the right by half the screen height. That pixel
            // count is then passed through dp2px before being used as fromX.
            fromX = ScreenUtil.getInstance(BaseApplication.appContext).screenHeight.div(2).toFloat()
            fromX = DensityUtils.dp2px(BaseApplication.appContext, fromX.toInt()).toFloat()
        } else {
            fromX = 0f
            // Closing ends the view offset by half the screen width, passed through dp2px in the
            // same way.
            toX = ScreenUtil.getInstance(BaseApplication.appContext).screenWidth.div(2).toFloat()
            toX = DensityUtils.dp2px(BaseApplication.appContext, toX.toInt()).toFloat()

        }
        val translateAnimation = TranslateAnimation(fromX, toX, 0F, 0F)
        translateAnimation.duration = 200
        view.animation = translateAnimation
        translateAnimation.startNow()
        // Visibility is set right after startNow, not when the animation ends.
        if (isOpen) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }
}
