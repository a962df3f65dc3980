/*
 * Shows a centered, full-width agreement success dialog whose only button closes it. Layout,
 * gravity, size and zero decor padding are applied once in init. The click handler forwards each
 * click to ViewClickInjector before it checks the view id.
 */
package com.obdevik.ccvideo.controller

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.obdevik.ccvideo.R

class AgreementSuccessDialog(var mContext: Context) :
    Dialog(mContext, R.style.BaseDialogStyle), View.OnClickListener {

    init {
        setContentView(R.layout.dialog_ark_tip_agreement_success)
        val attributes = window!!.attributes

        attributes.gravity = Gravity.CENTER
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = attributes

        val mTvDialogTipAgreementSuccessOk =
            findViewById<AppCompatButton>(R.id.tv_dialog_tip_agreement_success_ok)

        // The findViewById result is used without a null check, so the layout must contain this
        // button.
        mTvDialogTipAgreementSuccessOk.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        ViewClickInjector.viewOnClick(this, view)
        val id = view.id
        if (id == R.id.tv_dialog_tip_agreement_success_ok) {
            cancel()
        }
    }
}
