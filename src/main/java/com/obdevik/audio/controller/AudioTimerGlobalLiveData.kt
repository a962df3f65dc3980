/*
 * Process-wide LiveData that counts elapsed seconds. startTimer resets the count and schedules a
 * main-looper runnable that increments and posts every second; cancelTimer stops it and publishes
 * 0.
 */
package com.obdevik.audio.controller

import android.os.Handler
import android.os.Looper

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData

/**
 * 计时LiveData 秒为单位
 * 每秒通知一下
 */
class AudioTimerGlobalLiveData : LiveData<Long>() {
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        // The count lives in the companion object, so it is shared static state.
        private var count = 0L
        private var sInstance: AudioTimerGlobalLiveData? = null
        @MainThread
        fun get(): AudioTimerGlobalLiveData {
            // Lazily creates the single instance; this is unsynchronized and meant for the main
            // thread only.
            sInstance = if (sInstance == null) {
                AudioTimerGlobalLiveData()
            } else {
                sInstance ?: return sInstance!!
            }
            return sInstance!!
        }
    }

    private val timerRunnable = object : Runnable {
        override fun run() {
            count++
            postValue(count)

            handler.postDelayed(this, 1000L)
        }

    }

    fun startTimer() {
        // Cancelling first keeps repeated starts from stacking runnables. The first value, 1,
        // arrives one second later.
        cancelTimer()
        count = 0
        handler.postDelayed(timerRunnable, 1000L)
    }

    fun cancelTimer() {
        count = 0
        handler.removeCallbacks(timerRunnable)
        postValue(count)
    }
}
