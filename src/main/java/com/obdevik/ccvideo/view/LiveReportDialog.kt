/*
 * Bottom dialog that offers to report a live session: the go button opens the help and feedback
 * screen through MineServiceARouter and then dismisses, while the close icon and cancel text only
 * dismiss.
 */
package com.obdevik.ccvideo.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.obdevik.ccvideo.R
import com.obdevik.common.iservice.MineServiceARouter

class LiveReportDialog(var mContext : Context) : Dialog(mContext, R.style.BottomEnterDialogStyle),
    View.OnClickListener {

    init {
        setContentView(R.layout.dialog_live_report)
        setCanceledOnTouchOutside(true)
        // Anchors the window to the bottom at full width with content height, and clearing the
        // decor view's padding lets the layout reach the screen edges.
        window!!.apply {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            decorView.setPadding(0, 0, 0, 0)
            attributes = params
        }
        findViewById<ImageView>(R.id.img_live_report_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_live_report_go).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_live_report_cancel).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Passes the click to the GrowingIO autotrack SDK before handling it.
        ViewClickInjector.viewOnClick(this, v)
        when (v?.id) {
            R.id.img_live_report_close -> dismiss()
            R.id.tv_live_report_go -> {
                MineServiceARouter.service.goToHelpFeedbackActivity(mContext)
                dismiss()
            }
            R.id.tv_live_report_cancel -> dismiss()
        }
    }
}
