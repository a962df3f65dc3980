/*
 * Shows a message's title and content in a full-width dialog pinned to the top, and lets outside
 * touches pass to the window below. Touches the dialog gets but its views don't use reach
 * onTouchEvent. There, the down and up positions and times decide between a quick tap and a slow
 * upward swipe. A tap opens the message through MessageSkipHelper, reports it read and closes the
 * dialog. The swipe only closes it, and show() also closes it five seconds after it appears.
 */
package com.quarivik.home.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.TextView
import com.quarivik.home.R
import com.quarivik.home.api.HomeApiManager
import com.bokecc.common.utils.DensityUtil
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.mine.MessageInfo
import com.obdevik.common.helper.MessageSkipHelper
import com.obdevik.common.utils.ThreadUtils

class HomeMessageDialog(context: Context, var messageInfo: MessageInfo) : Dialog(context, R.style.TopEnterDialogStyle) {

    /**
     * downY and currentMs are written on ACTION_DOWN and read on ACTION_UP; moveY and moveTime
     * only hold the latest up values.
     */
    private var downY: Float = 0f
    private var moveY: Float = 0f
    private var currentMs: Long = 0L
    private var moveTime: Long = 0L

    init {
        setContentView(R.layout.dialog_message)
        val window = window!!

        val params: WindowManager.LayoutParams = window.attributes
        params.gravity = Gravity.TOP
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.decorView.setPadding(0, 0, 0, 0)
        
        // 让弹窗外的触摸事件传递到下层窗口
        try {
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        window.attributes = params
        findViewById<TextView>(R.id.tv_dialog_message_title).text = messageInfo.title
        findViewById<TextView>(R.id.tv_dialog_message_content).text = messageInfo.content
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                currentMs = System.currentTimeMillis()
            }

            MotionEvent.ACTION_UP -> {
                moveY = event.y
                moveTime = System.currentTimeMillis() - currentMs
                // Tap: under 100 ms and less than 80 dp upward travel, e.g. 60 ms with 10 dp up.
                if (moveTime < 100L && downY - moveY < DensityUtil.dp2px(context, 80f)) {
                    // 点击
                    MessageSkipHelper.messageSkip(context, messageInfo)
                    readMessage(messageInfo.id)
                    dismiss()
                    return false
                }
                // Swipe: over 100 ms and more than 80 dp upward; an up at exactly 100 ms matches
                // neither branch and still returns true.
                if (moveTime > 100L && downY - moveY > DensityUtil.dp2px(context, 80f)) {
                    // 滑动关闭弹窗
                    dismiss()
                }
                return true
            }
        }

        return false
    }

    // 阅读公告消息
    fun readMessage(msgId: Int) {
        // The first lambda receives the error code and message and ignores both.
        CoroutineLaunchers.launchUI({ errorCode, errorMessage -> }) {
            HomeApiManager.api.readMessage(msgId)
        }
    }

    override fun show() {
        WindowShowInjector.dialogShow(this)
        super.show()
        // Five seconds after showing, the dialog closes itself if it is still visible, and any
        // exception from that late dismiss is swallowed.
        ThreadUtils.runOnUiThreadDelay({
            try {
                if (isShowing) {
                    dismiss()
                }
            } catch (e: Exception) {

            }
        }, 5000)
    }
}
