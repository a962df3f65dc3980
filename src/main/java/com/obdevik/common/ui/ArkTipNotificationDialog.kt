/*
 * Shows a centred prompt asking the user to turn on notifications. One click handler serves both
 * buttons and switches on the view id. Confirming opens this app's notification settings and then
 * cancels the dialog. The other button only cancels it.
 */
package com.obdevik.common.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.obdevik.common.utils.NotifyManagerUtils
import com.obdevik.iqh_common_module.R

class ArkTipNotificationDialog(context: Context) :
    Dialog(context, R.style.BottomEnterDialogStyle), View.OnClickListener {

    init {
        setContentView(R.layout.dialog_ark_tip_notification)
        window!!.attributes.apply {
            gravity = Gravity.CENTER
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            window!!.decorView.setPadding(0, 0, 0, 0)
            window!!.attributes = this
        }

        findViewById<AppCompatButton>(R.id.btn_dialog_tip_notification_ok).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_dialog_tip_notification_cancel).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_dialog_tip_notification_ok -> {
                NotifyManagerUtils.openNotificationSettingsForApp(context)
                // cancel() rather than dismiss() also fires any cancel listener the caller has
                // set.
                cancel()
            }
            R.id.btn_dialog_tip_notification_cancel -> cancel()
        }
    }
}
