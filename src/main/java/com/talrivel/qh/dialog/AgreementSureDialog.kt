/*
 * Shows a centred, full-width consent dialog asking the user to accept the personal-information
 * protection policy. All setup happens in the constructor: it loads the layout, sizes the window,
 * wires both buttons to onClick and makes part of the message a clickable link. Pressing cancel
 * closes the dialog and ends the whole process. Pressing OK only closes it.
 */
package com.talrivel.qh.dialog

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obdevik.common.config.Configs
import com.talrivel.qh.R
import com.talrivel.qh.activity.login.TipDialogBuild
import com.talrivel.qh.view.IqhClickableSpan
import kotlin.system.exitProcess

/**
 * The nullable context is force-unwrapped, so passing null throws at construction.
 */
class AgreementSureDialog(context: Context?) : Dialog(context!!, R.style.BottomEnterDialogStyle), View.OnClickListener {


    init {
        setContentView(R.layout.dialog_agreement_sure);
        val window = getWindow()!!;
        val attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Decor padding is cleared so the MATCH_PARENT width reaches the screen edges.
        getWindow()!!.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
        this.findViewById<TextView>(R.id.tv_dialog_agreement_sure_ok).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tv_dialog_agreement_sure_cancel).setOnClickListener(this)
        val message=
                "\u3000\u3000在使用示例学堂各项产品与服务之前，请阅读并同意《用户个人信息保护政策》。在阅读之后若不同意此隐私政策，由于信息受限，很遗憾我们将无法为你提供服务。"
        val spannableString = SpannableString(message)
        // Offsets 25 to 37 (end exclusive) cover the bracketed policy title, including both
        // brackets, because the message starts with two full-width spaces. Recompute them whenever
        // the text changes. Tapping the span opens the policy page.
        spannableString.setSpan(IqhClickableSpan(R.color.new_primary_color) {
            TipDialogBuild.viewAgreement(Configs.PRIVATE_PROTOCAL, "示例学堂隐私政策")
        }, 25, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tvDialogAgreementSureMessage = findViewById<AppCompatTextView>(R.id.tv_dialog_agreement_sure_message)
        tvDialogAgreementSureMessage.text = spannableString
        // Without LinkMovementMethod the clickable span would draw but never receive taps.
        tvDialogAgreementSureMessage.movementMethod = LinkMovementMethod.getInstance()

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_dialog_agreement_sure_cancel -> {
                cancel()
                // Closing the dialog is not enough here: declining terminates the app process with
                // status 0.
                exitProcess(0)
            }
            R.id.tv_dialog_agreement_sure_ok -> {
                cancel()
            }
        }
    }
}
