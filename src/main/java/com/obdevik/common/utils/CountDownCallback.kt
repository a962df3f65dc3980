/*
 * Listener for getCountDownTimer: whole seconds left on each tick, then finish.
 */
package com.obdevik.common.utils

interface  CountDownCallback {
    fun onTick(second: Int)
    fun onFinish()
}
