/*
 * Process-wide LiveData that emits an elapsed-seconds count, ticking once per second on the main
 * looper. get() lazily creates one shared instance, so every observer sees the same counter.
 * startTimer resets to zero and schedules the first tick one second later. cancelTimer stops
 * ticking and publishes zero.
 */
package com.obdevik.common.utils.time

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData

class TimerGlobalLiveData : LiveData<Long>() {
    companion object {
        private var count = 0L
        private lateinit var sInstance: TimerGlobalLiveData

        @MainThread
        fun get(): TimerGlobalLiveData {
            sInstance =
                if (::sInstance.isInitialized) sInstance else TimerGlobalLiveData()
            return sInstance
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    private val timerRunnable = object : Runnable {
        override fun run() {
            count += 1
            postValue(count)
            handler.postDelayed(this, 1000)
        }
    }

    fun startTimer() {
        // The runnable re-posts itself, so removing the pending callback first keeps a single
        // chain running. Without it, a second start would double the tick rate.
        cancelTimer()
        count = 0L
        handler.postDelayed(timerRunnable, 1000)
    }

    fun cancelTimer() {
        count = 0L
        handler.removeCallbacks(timerRunnable)
        postValue(count)
    }


}
