/*
 * Builds and shows a privacy-policy prompt that cannot be cancelled, with two clickable links that
 * open agreement pages in a web-view dialog. Callers must call init first: it stores the context
 * and creates the dialog, and build and viewAgreement use both with `!!`. After that, they can set
 * a listener and then call build. All state lives in this singleton, so each init replaces the
 * context and dialog used by later calls.
 */
package com.talrivel.qh.activity.login

import android.app.AlertDialog
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.obdevik.common.config.Configs
import com.obdevik.common.utils.ViewClickUtil
import com.talrivel.qh.R
import com.talrivel.qh.dialog.AgreementSureDialog
import com.talrivel.qh.dialog.PrivacyAgreementDialog
import com.talrivel.qh.view.IqhClickableSpan
import com.talrivel.qh.view.IqhWebView

object TipDialogBuild {


    private var mContext: Context? = null
    private var mPrivacyAgreementDialog: PrivacyAgreementDialog? = null
    /**
     * This is not cleared by init, so a listener set earlier is still called by later dialogs
     * unless it is replaced.
     */
    private var mITipDialogOnClickListener: ITipDialogOnClickListener? = null

    fun init(context: Context): TipDialogBuild {
        mContext = context
        mPrivacyAgreementDialog = PrivacyAgreementDialog(context)
        return this
    }


    fun setOnTipDialogOnClickListener(iTipDialogOnClickListener: ITipDialogOnClickListener): TipDialogBuild {
        mITipDialogOnClickListener = iTipDialogOnClickListener
        return this
    }

    fun build(): PrivacyAgreementDialog {
        val ssb = SpannableString("感谢你信任并使用样例学堂～ \n我们依据最新监管要求更新了《隐私政策》，特说明如下：\n1、为向你提供学习相关基本功能，我们会收集、使用必要的信息；\n2、我们可能会申请开启存储权限，用户存储课程视频，降低流量消耗；\n3、为了正常识别手机设备，运营商网络，保证账号安全，我们需要获取手机/电话权限；\n阅读完整版《样例学堂用户注册协议》和《样例学堂隐私政策》了解全部的条款内容。")
        // The span ranges are fixed character offsets into ssb, and the end offset is exclusive.
        // If the text is edited, the ranges must be moved to match. Offsets past the text length
        // make setSpan throw IndexOutOfBoundsException.
        ssb.setSpan(IqhClickableSpan(R.color.new_primary_color, { v ->
            viewAgreement(Configs.USER_AGREEMENT, "样例学堂用户注册协议")
        }), 152, 164, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        ssb.setSpan(IqhClickableSpan(R.color.new_primary_color, { v ->
            viewAgreement(Configs.PRIVATE_PROTOCAL, "样例学堂隐私政策")
        }), 165, 175, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The first callback notifies the listener and then dismisses the dialog. The second
        // callback opens an AgreementSureDialog on top and leaves this dialog showing.
        mPrivacyAgreementDialog!!.initDialog(
                "温馨提示",
                "同意并继续",
                ssb,
                false,
                object : ViewClickUtil.ClickCallBack {
                    override fun onClick(view: View) {
                        // The safe call means that, with no listener set, the dialog is still
                        // dismissed.
                        mITipDialogOnClickListener?.onTipDialogOnClickListener()
                        mPrivacyAgreementDialog!!.dismiss()
                    }
                },
                object : ViewClickUtil.ClickCallBack {
                    override fun onClick(view: View) {
                        AgreementSureDialog(mContext).show()
                    }
                }
        )
        // Back presses and outside touches cannot close the dialog, so only the first callback
        // dismisses it.
        mPrivacyAgreementDialog!!.setCancelable(false)
        mPrivacyAgreementDialog!!.setCanceledOnTouchOutside(false)
        mPrivacyAgreementDialog!!.show()
        return mPrivacyAgreementDialog!!
    }

    interface ITipDialogOnClickListener {
        fun onTipDialogOnClickListener()
    }

    /**
     * Opens a dialog with a web view that loads url, with title shown above it; it depends on the
     * context stored by init.
     */
    fun viewAgreement(url: String, title: String) {
        val agreementView = LayoutInflater.from(mContext!!).inflate(R.layout.layout_register_agreement, null)
        val agreementDialog = AlertDialog.Builder(mContext!!).setView(agreementView).create()
        val window = agreementDialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.shape_background_white_radius10)
            val attributes = window.attributes
            // The window wraps its content in width and fills the parent in height.
            window.setLayout(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT)
            window.attributes = attributes
        }
        val tvTitle = agreementView.findViewById<TextView>(R.id.title)
        val ivClose = agreementView.findViewById<ImageView>(R.id.iv_register_agreement_close)
        // Tapping the title also closes the dialog, in the same way as the close icon below.
        agreementView.findViewById<View>(R.id.title).setOnClickListener {
            agreementDialog.dismiss()
        }
        val webView = agreementView.findViewById<IqhWebView>(R.id.web_view)
        webView.loadUrl(url)
        tvTitle.text = title
        agreementDialog.show()

        // The listener is attached after show(), which is fine because it only runs when the icon
        // is tapped.
        ivClose.setOnClickListener {
            agreementDialog.dismiss()
        }
    }
}
