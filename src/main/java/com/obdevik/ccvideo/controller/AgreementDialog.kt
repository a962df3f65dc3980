/*
 * Shows a centered, full-width prompt to sign an agreement, whose behavior is set by the type
 * string given to setParams. Confirming opens the agreement detail web page for userProductId.
 * Declining either calls the listener's cancelPage (cancel-page type) or sets isCancelTip, and the
 * dialog is then cancelled. In the no-tip type the dialog can also be closed with back or an
 * outside touch, and every dismissal reports isCancelTip to the listener through cancelDialog.
 * Call setParams before show so that the cancel label, cancelability and listener match the type.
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
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.network.cookie.GlobalConfig
import com.ixnotix.commonui.MediumBoldTextView

class AgreementDialog(var mContext: Context) :
    Dialog(mContext, R.style.BaseDialogStyle), View.OnClickListener {
    companion object {
        val IS_AGREEMENT_TIP = "IS_AGREEMENT_TIP"
        val AGREEMENT_TIP_NO_TIP = "AGREEMENT_TIP_NO_TIP"
        val AGREEMENT_TIP_CANCEL_PAGE = "AGREEMENT_TIP_CANCEL_PAGE"
    }

    var listener: AgreementController.IAgreementControllerListener? = null
    var userProductId = 0
    var mTvDialogTipAgreementOk: AppCompatButton? = null
    var mTvDialogTipAgreementCancel: MediumBoldTextView? = null
    var type: String = ""
    /**
     * Set to true only when the cancel button is pressed in a type other than cancel-page. Nothing
     * shown resets it, so later dismissals of the same dialog still report true.
     */
    var isCancelTip = false

    init {
        setContentView(R.layout.dialog_ark_tip_agreement)
        val attributes = window!!.attributes

        attributes.gravity = Gravity.CENTER
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = attributes

        mTvDialogTipAgreementOk = findViewById(R.id.tv_dialog_tip_agreement_ok)
        mTvDialogTipAgreementCancel = findViewById(R.id.tv_dialog_tip_agreement_cancel)

        mTvDialogTipAgreementOk?.setOnClickListener(this)
        mTvDialogTipAgreementCancel?.setOnClickListener(this)
    }

    /**
     * Any type other than AGREEMENT_TIP_NO_TIP, such as IS_AGREEMENT_TIP, makes the dialog
     * impossible to close with back or an outside touch.
     */
    fun setParams(type: String, userProductId: Int, listener: AgreementController.IAgreementControllerListener) {
        this.type = type
        this.userProductId = userProductId
        this.listener = listener
        if (type == AGREEMENT_TIP_NO_TIP) {
            mTvDialogTipAgreementCancel?.text = "不再提示"
            setCancelable(true)
        } else {
            mTvDialogTipAgreementCancel?.text = "暂不签署"
            setCancelable(false)
        }
    }

    override fun onClick(view: View) {
        ViewClickInjector.viewOnClick(this, view)
        val id = view.id
        if (id == R.id.tv_dialog_tip_agreement_ok) {
            WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                mContext, "协议签署",
                GlobalConfig.getInstance().ARK_H5_BASE_URL
                        + "agreementDetail?userProductId=" + userProductId
            )

        } else if (id == R.id.tv_dialog_tip_agreement_cancel) {
            if (type == AGREEMENT_TIP_CANCEL_PAGE) {
                listener?.cancelPage()
            } else {
                isCancelTip = true
            }
            // cancel() leads to dismiss(), so in the no-tip type the listener callback also fires
            // from here.
            cancel()
        }
    }

    override fun dismiss() {
        super.dismiss()
        if (type == AGREEMENT_TIP_NO_TIP) {
          listener?.cancelDialog(isCancelTip)
        }
    }
}
