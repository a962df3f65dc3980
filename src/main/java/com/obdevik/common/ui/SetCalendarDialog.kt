/*
 * Shows a centered, full-width dialog that sends the user to a permission page for calendar
 * access. The constructor inflates the layout, sizes the window and wires both buttons to onClick.
 * Either button closes the dialog, and only the confirm button then calls jumpPermissionPage.
 */
package com.obdevik.common.ui

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import com.obdevik.common.utils.jumpPermissionPage
import com.obdevik.iqh_common_module.R

// 打开系统日历权限
class SetCalendarDialog(var mContext: Activity) : Dialog(mContext, R.style.BottomEnterDialogStyle),
    View.OnClickListener {
    init {
        setContentView(R.layout.dialog_set_calendar)

        // Edits to these attributes take effect once they are assigned back to window.attributes
        // below.
        val lp: WindowManager.LayoutParams = window!!.attributes
        lp.gravity = Gravity.CENTER

        //横向满屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Clearing the decor padding lets the MATCH_PARENT width reach the window edges instead of
        // stopping at the theme's inset.
        window!!.decorView.setPadding(0, 0, 0, 0)

        window!!.attributes = lp

        findViewById<AppCompatButton>(R.id.btn_dialog_set_calendar_cancel).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btn_dialog_set_calendar_ok).setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        val id = v?.id
        when (id) {
            R.id.btn_dialog_set_calendar_cancel -> {
                dismiss()
            }
            R.id.btn_dialog_set_calendar_ok -> {
                // Dismisses first, then passes the stored Activity to jumpPermissionPage rather
                // than the dialog's own context.
                dismiss()
                jumpPermissionPage(mContext)
            }
        }
    }
}
