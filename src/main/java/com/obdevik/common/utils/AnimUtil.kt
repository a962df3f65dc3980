/*
 * Slides a view down into place or up out of sight over 300 ms, with offsets measured in the
 * view's own height. The animation listener sets visibility: a shown view becomes visible when the
 * slide starts, and a hidden view becomes GONE only after the slide ends, so it stays drawn while
 * it moves.
 */
package com.obdevik.common.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * 下拉面板的展开/收起动画
 */
object AnimUtil {
    private const val DURATION = 300L

    /**
     * isShow 为 true 时从上方滑入；为 false 时向上滑出，结束后隐藏
     */
    @JvmStatic
    fun executeAnimation(isShow: Boolean, view: View) {
        val animation = if (isShow) {
            // Y runs from -1 (one full height above its place) to 0.
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f
            )
        } else {
            // Y runs from 0 to -1, lifting the view by its full height.
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f
            )
        }
        animation.duration = DURATION
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                if (isShow) view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                if (!isShow) view.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.clearAnimation()
        view.startAnimation(animation)
    }
}
