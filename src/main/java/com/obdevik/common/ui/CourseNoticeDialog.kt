/*
 * Shows a centered, full-width course-notice dialog with cancel and confirm buttons. Cancel just
 * closes it. Confirm sends a logged-out user to login through LoginServiceARouter; for a logged-in
 * user it opens the course reminder screen through MineServiceARouter and then closes the dialog.
 */
package com.obdevik.common.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.iservice.MineServiceARouter
import com.obdevik.iqh_common_module.R

class CourseNoticeDialog(context: Context) : Dialog(context, R.style.BottomEnterDialogStyle),
    View.OnClickListener {

    init {
        setContentView(R.layout.dialog_course_notice)
        val params = window!!.attributes
        // 显示位置
        params.gravity = Gravity.CENTER
        // 宽度铺满屏幕，高度自适应
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val v = window!!.decorView
        // Clearing the decor view padding lets the MATCH_PARENT width reach the screen edges.
        v.setPadding(0, 0, 0, 0)
        window!!.attributes = params
        findViewById<AppCompatButton>(R.id.btn_dialog_course_notice_cancel).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btn_dialog_course_notice_ok).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Reports the click to the GrowingIO autotrack SDK before handling it.
        ViewClickInjector.viewOnClick(this, v)
        when (v?.id) {
            R.id.btn_dialog_course_notice_cancel -> dismiss()
            R.id.btn_dialog_course_notice_ok -> {
                // A logged-out user is sent to login and the return skips dismiss, so the dialog
                // stays open behind the login screen.
                if (!UserInfoHolder.isUserLogin()) {
                    LoginServiceARouter.service.goToLoginActivity(context, "login_success_mine")
                    return
                }
                MineServiceARouter.service.goToCourseReminderActivity(context)
                dismiss()
            }
            else -> {
            }
        }
    }

}
