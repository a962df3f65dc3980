/*
 * Builds and shows a privacy-consent dialog whose link line holds two tappable links and whose
 * body is a fixed notice text. Callers call init on any instance to get a fresh builder, may
 * attach a listener, then call build, which sets up, shows and returns the dialog. The accept
 * button reports to the listener and closes the dialog. The other button reports to the listener
 * and opens a further confirmation dialog on top of it.
 */
package com.qh.main.activity.launch

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.View

import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.config.Configs
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.IqhClickableSpan
import com.obdevik.common.utils.ViewClickUtil
import com.obdevik.iqh_common_module.R
import com.qh.main.dialog.AgreementSureDialog
import com.qh.main.dialog.PrivacyAgreementDialog

class TipDialogBuild {
    /**
     * Set only by init on the returned builder, so build on an instance that did not come from
     * init throws on the first !!.
     */
    private var privacyAgreementDialog: PrivacyAgreementDialog? = null
    private var mContext: Context? = null
    /**
     * Optional; both button callbacks skip the listener when it is null and still do their own
     * dialog work.
     */
    private var iTipDialogOnClickListener: ITipDialogOnClickListener? = null

    // Returns a new builder that holds the context and the privacy dialog
    fun init(context: Context): TipDialogBuild {
        // The receiver's own fields are left untouched, so chain later calls on the returned
        // builder, not on the instance init was called on.
        val tipDialogBuild = TipDialogBuild()
        tipDialogBuild.mContext = context
        tipDialogBuild.privacyAgreementDialog = PrivacyAgreementDialog(context)
        return tipDialogBuild
    }

    fun setOnTipDialogOnClickListener(iTipDialogOnClickListener: ITipDialogOnClickListener): TipDialogBuild {
        this.iTipDialogOnClickListener = iTipDialogOnClickListener
        return this
    }

    /**
     * Each call sets up and shows the same dialog object again instead of creating a new one.
     */
    fun build(): PrivacyAgreementDialog {
        privacyAgreementDialog!!.initDialog(
            "个人信息保护指引",
            "同意并继续",
            privacyContentSpannable,
            privacyTitleSpannable,
            false,
            object : ViewClickUtil.ClickCallBack {
                override fun onClick(view: View) {
                    if (iTipDialogOnClickListener != null) {
                        iTipDialogOnClickListener!!.onTipDialogOnClickListener()
                    }
                    // The listener runs first, so it sees the dialog still showing.
                    privacyAgreementDialog!!.dismiss()
                }
            }, object : ViewClickUtil.ClickCallBack {
                override fun onClick(view: View) {
                    if (iTipDialogOnClickListener != null) {
                        iTipDialogOnClickListener!!.onCancelOnClickListener()
                    }
                    // The privacy dialog is not dismissed here, so it stays open under the
                    // confirmation dialog.
                    val agreementSureDialog = AgreementSureDialog(mContext)
                    WindowShowInjector.dialogShow(agreementSureDialog)
                    agreementSureDialog.show()
                }
            })
        // With both the back key and outside taps disabled, one of the two buttons is the only way
        // to leave the dialog.
        privacyAgreementDialog!!.setCancelable(false)
        privacyAgreementDialog!!.setCanceledOnTouchOutside(false)
        // The injector gets the dialog before show, the same order the cancel path uses for the
        // confirmation dialog.
        WindowShowInjector.dialogShow(privacyAgreementDialog!!)
        privacyAgreementDialog!!.show()
        return privacyAgreementDialog!!
    }

    /**
     * Accept maps to onTipDialogOnClickListener and the other button maps to
     * onCancelOnClickListener.
     */
    interface ITipDialogOnClickListener {
        fun onCancelOnClickListener()
        fun onTipDialogOnClickListener()
    }

    // Clickable links to the user agreement and the privacy policy
    val privacyTitleSpannable: SpannableString
        get() {
            // Each read builds a new string with new spans. Offsets count characters: 《 is at
            // index 4 and the first 》 at index 9, so the range 4 to 10 covers the bracketed
            // user-agreement title. The range 11 to 17 covers the privacy-policy title in the same
            // way.
            val SS: SpannableString = SpannableString("详情查看《用户协议》和《隐私政策》")
            SS.setSpan(
                IqhClickableSpan(
                    R.color.new_primary_color, { view ->
                        WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                            BaseApplication.appContext,
                            "用户协议", Configs.USER_AGREEMENT
                        )
                    }), 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Both links open the shared web view with the application context, not the dialog's
            // context.
            SS.setSpan(
                IqhClickableSpan(
                    R.color.new_primary_color, { view ->
                        WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                            BaseApplication.appContext,
                            "隐私政策", Configs.PRIVATE_PROTOCAL
                        )
                    }), 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return SS
        }

    val privacyContentSpannable: SpannableString
        get() {
            // Plain text without spans, rebuilt on every read, so none of its words respond to
            // taps.
            val SS: SpannableString = SpannableString(
                "亲爱的用户，感谢您的信任。我们依据相关法律制定了《用户协议》" +
                        "和《隐私政策》，在您使用“星途学堂”APP服务之前，" +
                        "请仔细阅读上述文件，点击“同意并继续”按钮代表您已知悉并同意签署相关协议及" +
                        "以下约定：\n" +
                        "1.为向您提供本APP相关的基本功能，我们会收集、使用必要的信息；\n" +
                        "2.基于您的明示授权，我们可能会获取您的手机号、设备应用列表、通讯地址等信息；\n" +
                        "3.我们会采取符合商业标准的安全保护措施保护您的个人信息，防止数据遭到未经授权的访问、公开披露、使用、修改、损坏或丢失。\n" +
                        "4.我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。\n" +
                        "5.如您同意此政策，请点击“同意并继续”开始使用我们的产品和服务。\n" +
                        "\n" +
                        "亲爱的用户，感谢您的信任。我们依据相关法律制定了《用户协议》和《用户隐私权保护政策》。在您使用“星途学堂”服务之前，请仔细网读上述文件。点击\"同意并继续”按钮代表您已知悉并同意签署相关协议及以下约定；\n" +
                        "1.为向您提供本APP相关的基本功能，我们会收集、使用必要的信息;\n" +
                        "2.基于您的明示授权，我们可能会获取您的手机号、设备应用列表、通讯地址等信息;\n" +
                        "3.我们会采取符合商业标准的安全保护措施保护您的个人信息，防止数据遭到未经授权的访问、公开披露、使用、修改、损坏或丢失。\n" +
                        "在您同意APP隐私政策后，我们将进行集成SDK的初始化工作，会收集您的MAC地址、IMEI、android_id、IMSI和应用安装列表，以保障App正常数据统计和安全风控。\n" +
                        "隐私政策请按路径“我的一系统设置一隐私政策”处查看。\n" +
                        "我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。\n" +
                        "如您同意此政策，请点击“同意并继续”开始使用我们的产品和服务。"
            )
            return SS
        }
}
