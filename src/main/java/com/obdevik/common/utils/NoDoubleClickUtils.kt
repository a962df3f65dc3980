/*
 * Throttles clicks with one timestamp shared across the app, so taps on different views also block
 * each other.
 */
package com.obdevik.common.utils

/**
 * 防止重复点击
 */
object NoDoubleClickUtils {
    private const val MIN_CLICK_DELAY_TIME = 500L
    private var lastClickTime = 0L

    /**
     * 距上次点击不足 500 毫秒时返回 true
     */
    @JvmStatic
    fun isDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isDouble = currentTime - lastClickTime < MIN_CLICK_DELAY_TIME
        // Only accepted clicks move the timestamp, so fast tapping cannot stretch the block.
        if (!isDouble) {
            lastClickTime = currentTime
        }
        return isDouble
    }
}
