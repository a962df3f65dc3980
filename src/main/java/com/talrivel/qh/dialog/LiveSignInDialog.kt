/*
 * Shows a sign-in prompt with a minutes and seconds countdown. Tapping the sign-in view notifies
 * the optional listener and dismisses, while the close image only dismisses. The init block builds
 * the timer through initTime before calling timerStart, because timer is lateinit and must be
 * assigned before start. Each tick writes the time left into two text views. On finish the dialog
 * hides its sign-in controls, shows an ended title, and dismisses two seconds later on the main
 * thread. onDismiss cancels the timer.
 */
package com.talrivel.qh.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.CountDownTimer
import android.view.View

import com.obdevik.common.base.BaseDialog
import com.talrivel.qh.R

import kotlinx.android.synthetic.main.dialog_live_sign_in.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveSignInDialog(context: Context, duration: Int) : BaseDialog(R.layout.dialog_live_sign_in, context) {

    /**
     * Null by default; a sign-in tap then only dismisses the dialog.
     */
    var mILiveSignInOnClickListener: ILiveSignInOnClickListener? = null

    interface ILiveSignInOnClickListener {
        fun onLiveSignInOnClickListener()
    }

    fun setLiveSignInOnClickListener(mILiveSignInOnClickListener: ILiveSignInOnClickListener) {
        this.mILiveSignInOnClickListener = mILiveSignInOnClickListener
    }

    lateinit var timer: CountDownTimer

    init {
        // Touches outside the window do not close it, so it ends only by tapping, by closing or
        // when the countdown finishes.
        setCanceledOnTouchOutside(false)
        initTime(duration)
        tvLiveSign.setOnClickListener {
            mILiveSignInOnClickListener?.onLiveSignInOnClickListener()
            dismiss()
        }
        timerStart()
        imgLiveSignClose.setOnClickListener {
            dismiss()
        }
    }

    fun initTime(duration: Int) {
        // duration is in seconds; 1000L makes the product a Long, so 90 gives a 90000 ms countdown
        // with a one-second tick.
        timer = object : CountDownTimer(duration * 1000L, 1000) { //最大时间, 间隔时间

            override fun onFinish() {//结束
                tvLiveSignTitle.text = "签到已结束"
                tvLiveSign.visibility = View.GONE
                llLiveSignTimeHourAndMin.visibility = View.GONE
                // The two-second wait runs off the main thread, and dismiss is switched back to
                // Main because it touches the window.
                GlobalScope.launch {
                    // 停留两秒后关闭弹窗
                    Thread.sleep(2000)
                    withContext(Dispatchers.Main) {
                        dismiss()
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {//执行
                tvLiveSignTimeMin.text = formatTimeMin(millisUntilFinished)
                tvLiveSignTimeSecond.text = formatTimeSecond(millisUntilFinished)
            }
        }
    }

    /**
     * Cancels the countdown when this callback runs, so onTick and onFinish stop updating the
     * views.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        timerCancel()
    }

    /**
     * Minutes are not capped at 59: 125000 ms gives 125 s and "02", while 3700000 ms gives "61".
     */
    fun formatTimeMin(millisecond: Long): String {  //将毫秒转为两位分钟数
        val second = millisecond / 1000
        val minute = (second / 60).toInt()       //取整
        return if (minute < 10) "0$minute" else "$minute"
    }

    /**
     * Keeps only the seconds within the current minute: 125000 ms gives 125 % 60 = 5, which is
     * padded to "05".
     */
    fun formatTimeSecond(millisecond: Long): String {  //将毫秒转为两位秒数
        val second = millisecond / 1000
        val ss = (second % 60).toInt()         //取余
        return if (ss < 10) "0$ss" else "$ss"
    }

    fun timerCancel() {
        timer.cancel()
    }

    fun timerStart() {
        timer.start()
    }


}
