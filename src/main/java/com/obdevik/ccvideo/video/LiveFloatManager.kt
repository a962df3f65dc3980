package com.obdevik.ccvideo.video

/**
 * 直播悬浮窗的显示状态：悬浮窗是否显示，以及其顶部栏是否显示（显示后由 runnable 定时隐藏）
 */
object LiveFloatManager {

    var isShowing = false
        private set

    var isTopShowing = false
        private set

    /** Hides the floating window's top bar; posted a few seconds after it is shown. */
    val runnable = Runnable { isTopShowing = false }

    fun show() {
        isShowing = true
    }

    fun showTop() {
        isTopShowing = true
    }

    fun cancel() {
        isShowing = false
        isTopShowing = false
    }
}
