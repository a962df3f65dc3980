/*
 * Shows a centered privacy-policy consent dialog whose message links to the policy page. Agreeing
 * only closes the dialog, while declining closes it and ends the whole process. All wiring runs in
 * the constructor, so the dialog only needs show().
 */
package com.qh.main.dialog

import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obdevik.common.config.Configs
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.IqhClickableSpan
import com.qh.main.R

import kotlin.system.exitProcess

/**
 * context must not be null, because the !! throws NullPointerException before the dialog is built.
 */
class AgreementSureDialog(context: Context?) : Dialog(context!!, R.style.BottomEnterDialogStyle), View.OnClickListener {

    // <editor-fold desc="生命周期">
    init {
        setContentView(R.layout.dialog_agreement_sure)
        val window = window
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Clearing the decor padding lets the MATCH_PARENT width reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0)
        window.setAttributes(lp)
        findViewById<TextView>(R.id.tv_dialog_agreement_sure_ok).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_dialog_agreement_sure_cancel).setOnClickListener(this)
        // The span offsets depend on this exact text. The bracketed policy title sits at indices
        // 25 to 36, counting the two leading full-width spaces, so any edit before it shifts the
        // link.
        val spanString = SpannableString("　　在使用星辰学堂各项产品与服务之前，请阅读并同意《用户个人信息保护政策》。在阅读之后若不同意此隐私政策，由于信息受限，很遗憾我们将无法为你提供服务。")
        // 可点击范围为《用户个人信息保护政策》
        spanString.setSpan(IqhClickableSpan(R.color.new_primary_color) {
            WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(context = context!!, title = "星辰学堂隐私政策", url = Configs.PRIVATE_PROTOCAL)
        }, 25, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_dialog_agreement_sure_message).setText(spanString)
        // LinkMovementMethod is required for the clickable span to receive taps.
        findViewById<TextView>(R.id.tv_dialog_agreement_sure_message).setMovementMethod(LinkMovementMethod.getInstance())
    }
    // </editor-fold>

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_dialog_agreement_sure_ok -> {
                cancel()
            }
            R.id.tv_dialog_agreement_sure_cancel -> {
                cancel()
                exitProcess(0)
            }
        }
    }
}
