/*
 * Runs work on the main thread through one Handler bound to the main Looper.
 */
package com.obdevik.common.utils

import android.os.Handler
import android.os.Looper

/**
 * 切换到主线程执行
 */
object ThreadUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 在主线程执行；已在主线程且不延时时立即执行
     */
    @JvmOverloads
    fun runOnUiThread(runnable: Runnable, delayMillis: Long = 0) {
        // Called on the main thread with no delay, the runnable runs before this method returns; a
        // positive delay always posts, even from the main thread.
        if (delayMillis <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.postDelayed(runnable, delayMillis)
        }
    }

    /**
     * 延时 delayMillis 毫秒后在主线程执行
     */
    fun runOnUiThreadDelay(runnable: Runnable, delayMillis: Long) {
        // Always posts, so even a zero delay runs only after the current main-thread message is
        // done.
        mainHandler.postDelayed(runnable, delayMillis)
    }
}
