/*
 * Shows the end-of-video panel with replay and next-section buttons and an optional auto-play
 * countdown. The constructors inflate the layout and bind the text views. The host then calls
 * isHaveNext, which starts the countdown when the saved auto_play_next flag is on or unset. The
 * countdown is a self-reposting runnable that ticks once a second on this view's queue and calls
 * the stored onNext once the count passes zero. Both click handlers cancel it before running their
 * own callback.
 */
package com.obdevik.record.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obdevik.ccvideo.R
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.qh.tool.log.QHLog

class VideoFinishLayout : ConstraintLayout {
    lateinit var mContext: Context

    var mVideoRePlay: TextView? = null
    var mVideoFinishNext: TextView? = null
    var mVideoFinishAutoNext: TextView? = null
    var mVideoNextHint: TextView? = null

    /**
     * Seconds left in the countdown: startTimeProgressTask resets it to 3, and each tick of the
     * runnable lowers it by one.
     */
    var mVideoAutoNextTime = 3 // 自动播放下一节倒数时间

    /**
     * Only setNextOnClick sets this, and the countdown's end calls it, so without that call the
     * countdown ends without moving on.
     */
    var onNext: (() -> Unit)? = null


    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView()
    }

    fun initView() {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.view_video_finish, this, true)
        mVideoNextHint = view.findViewById(R.id.tv_video_next_hint)
        mVideoRePlay = view.findViewById(R.id.tv_video_re_play)
        mVideoFinishNext = view.findViewById(R.id.tv_video_finish_next)
        mVideoFinishAutoNext = view.findViewById(R.id.tv_video_finish_auto_next)
    }

    /**
     * 重播按钮点击事件
     */
    fun setRePlayOnClick(onRePlay: () -> Unit) {
        mVideoRePlay?.clickWithTrigger {
            removeCallbacks(mVideoAutoNextRunnable)
            onRePlay.invoke()
        }
    }

    /**
     * 下一节按钮点击事件
     */
    fun setNextOnClick(onNext: () -> Unit) {
        this.onNext = onNext
        mVideoFinishNext?.clickWithTrigger {
            removeCallbacks(mVideoAutoNextRunnable)
            onNext.invoke()
        }
    }

    fun startTimeProgressTask() {
        QHLog.i("COMPLETED", "startTimeProgressTask")
        // Cancelling first keeps repeated calls from running two tick chains at once. The reset
        // below still lands before the first tick, since post only queues the runnable.
        removeCallbacks(mVideoAutoNextRunnable)
        post(mVideoAutoNextRunnable)
        mVideoAutoNextTime = 3
    }

    /**
     * 是否有下一节
     */
    fun isHaveNext(isNext: Boolean) {
        if (isNext) {
            mVideoNextHint?.visibility = View.VISIBLE
            mVideoFinishNext?.visibility = View.VISIBLE
            // Auto-play counts as on when the flag is true or was never saved.
            if (SpAppUtils.getBoolean("auto_play_next", true)) {
                startTimeProgressTask()
                mVideoFinishAutoNext?.visibility = View.VISIBLE
            } else {
                removeCallbacks(mVideoAutoNextRunnable)
                mVideoFinishAutoNext?.visibility = View.GONE
            }
        } else {
            removeCallbacks(mVideoAutoNextRunnable)
            mVideoNextHint?.visibility = View.GONE
            mVideoFinishNext?.visibility = View.GONE
            mVideoFinishAutoNext?.visibility = View.GONE
        }
    }

    /**
     * 设置下一节视频名称
     */
    fun setNextVideoName(nextVideoName: String) {
        mVideoNextHint?.text = nextVideoName
    }

    val mVideoAutoNextRunnable = object : Runnable {
        override fun run() {
            QHLog.i("COMPLETED", "自动播放下一节倒计时${mVideoAutoNextTime}s")
            mVideoFinishAutoNext?.text = "${mVideoAutoNextTime}s自动播放"
            // The next tick is queued before the check, and on the last tick removeCallbacks below
            // cancels it. Starting at 3, the label shows 3s, 2s, 1s, then 0s, after which the
            // count is -1 and onNext fires, about three seconds after the first tick.
            postDelayed(this, 1000)
            mVideoAutoNextTime--
            if (mVideoAutoNextTime < 0) {
                removeCallbacks(this)
                onNext?.invoke()
            }
        }
    }
}
