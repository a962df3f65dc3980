/*
 * Shows a centered, full-width dialog with the guidance learn task info layout, which closes when
 * its OK button is tapped. The init block inflates the layout, resizes the window and registers
 * the dialog itself as the button's click listener.
 */
package com.obdevik.ark.tutorial

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatButton

import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.obdevik.ark.R

class GuidanceLearnTaskInfoDialog(
    context: Context,
) : Dialog(context, R.style.BottomEnterDialogStyle),
    View.OnClickListener {

    override fun onClick(view: View) {
        // The click is reported to GrowingIO autotrack before the id check, so every routed click
        // is tracked.
        ViewClickInjector.viewOnClick(this, view)
        if (view.id == R.id.btn_dialog_guidance_task_ok) {
            cancel()
        }
    }

    init {
        setContentView(R.layout.dialog_guidance_learn_task_info)
        val window = window
        val params = window!!.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Zero decor padding lets the MATCH_PARENT width span the whole window.
        window.decorView.setPadding(0, 0, 0, 0)
        // Reassigning attributes applies the edited params to the window.
        window.attributes = params
        findViewById<AppCompatButton>(R.id.btn_dialog_guidance_task_ok)
            .setOnClickListener(this)
    }
}
