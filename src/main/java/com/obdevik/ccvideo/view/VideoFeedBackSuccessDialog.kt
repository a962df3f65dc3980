/*
 * Shows a full-screen dialog, anchored right, after feedback succeeds. The close icon and the
 * confirm text only dismiss it. The third text view runs onFeedBackNetWorkSuccess and leaves the
 * dialog open, so the caller decides whether to close it.
 */
package com.obdevik.ccvideo.view

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.obdevik.ccvideo.R
import com.obdevik.common.utils.ext.clickWithTrigger

/**
 * 视频反馈成功后弹窗
 */
class VideoFeedBackSuccessDialog(var context: Activity, var onFeedBackNetWorkSuccess: () -> Unit) : Dialog(context, R.style.BottomEnterDialogStyle) {

    init {
        setContentView(R.layout.dialog_video_feed_back_success)
        val lp = window!!.attributes
        lp.gravity = Gravity.RIGHT
        lp.width = -1
        lp.height = -1
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = lp

        findViewById<ImageView>(R.id.iv_video_feed_back_success_close).clickWithTrigger {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_video_feed_back_success_ok).clickWithTrigger {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_video_feed_back_success_net_work).clickWithTrigger {
            onFeedBackNetWorkSuccess.invoke()
        }
    }
}
