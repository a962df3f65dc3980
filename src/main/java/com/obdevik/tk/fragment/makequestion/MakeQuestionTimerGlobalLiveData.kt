/*
 * A single shared LiveData counts seconds on the main looper and publishes the running count to
 * its observers. startTimer resets the count and schedules a runnable that re-posts itself every
 * second. cancelTimer removes that runnable and publishes zero. The count is kept in the
 * companion.
 */
package com.obdevik.tk.fragment.makequestion

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData

class MakeQuestionTimerGlobalLiveData :LiveData<Long>(){


    private var handler: Handler

    init {
        handler = Handler(Looper.getMainLooper())
    }

    private val mTimerRunnable: Runnable = object : Runnable {
        override fun run() {
            // The first value, 1, arrives one second after startTimer.
            count++
            postValue(count)

            handler.postDelayed( this, 1000)
        }
    }

    fun startTimer() {
        cancelTimer()
        count = 0
        handler.postDelayed( mTimerRunnable, 1000)
    }

    fun cancelTimer(){
        count = 0
        handler.removeCallbacks(  mTimerRunnable )
        postValue(count)
    }

    companion object {
        /** 总时间，时间指针  */
        private var count:Long = 0

        private var sInstance: MakeQuestionTimerGlobalLiveData? = null

        /**
         * The instance is created on the first call, and every later call returns that same
         * instance.
         */
        fun get(): MakeQuestionTimerGlobalLiveData {
            if (sInstance == null) {
                sInstance = MakeQuestionTimerGlobalLiveData()
            }
            return sInstance!!
        }
    }

}
