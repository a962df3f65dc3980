/*
 * Wraps Android's CountDownTimer so callers receive whole remaining seconds through a
 * CountDownCallback. The caller must still call start() on the returned timer.
 */
package com.obdevik.common.utils

import android.os.CountDownTimer

/**
 * CountDownTimeHelper
 * 快捷构造倒计时函数，countDownTime（倒计时长）单位ms
 * countDownInterval（间隔时长）默认为1000ms
 * onTick 回调为秒
 */
fun getCountDownTimer(countDownTime: Int, countDownCallback: CountDownCallback, countDownInterval: Long = 1000L) : CountDownTimer{
    //总时长多加500ms余量
    return object : CountDownTimer((countDownTime + 500).toLong(), countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Division truncates. With 3000 ms requested, a slightly late tick at 3498 ms gives 3,
            // where 2998 ms without the margin would give 2.
            val second = (millisUntilFinished / 1000L).toInt()
            countDownCallback.onTick(second)
        }

        override fun onFinish() {
            countDownCallback.onFinish()
        }

    }
}
