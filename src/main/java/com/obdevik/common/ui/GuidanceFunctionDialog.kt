/*
 * Builds a bottom dialog whose content is one of several ViewStub layouts, chosen by the
 * dialogType constant, and then wires that layout's close and confirm views. A confirm tap goes to
 * an optional callback, which is split into a WeChat branch and a QQ branch by type, and every
 * click ends in dismiss. For WeChat types, show() loads the QR image URL into the inflated image
 * view, so setWeChatQrCodeUrl must be called before show(). setGuidanceFunctionDialogSize later
 * switches between a full-width bottom style and a fixed-width centered style, using the root view
 * found in init.
 */
package com.obdevik.common.ui

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.iqh_common_module.R
import com.orhanobut.logger.Logger
import com.qh.tool.glide.loadImage

class GuidanceFunctionDialog(context: Context, private val dialogType: Int) :
    Dialog(context, R.style.BottomEnterDialogStyle), OnClickListener {
    var ivWxQrCode: ImageView? = null
    var clGuidanceFunctionRoot: ConstraintLayout? = null
    init {
        setContentView(R.layout.dialog_guide_function)
        setCanceledOnTouchOutside(true)
        val attr = window!!.attributes
        attr.gravity = Gravity.BOTTOM
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = attr
        // Types not listed here, including TYPE_WX (4), reach the else branch and inflate the same
        // stub as TYPE_WX_APPLETS.
        val layout = when (dialogType) {
            TYPE_WX_GROUP, TYPE_WX_APPLETS_GROUP -> {
                findViewById<ViewStub>(R.id.vs_dialog_wx_group).inflate()
            }
            TYPE_QQ_GROUP -> {
                findViewById<ViewStub>(R.id.vs_dialog_qq_group).inflate()
            }
            TYPE_QQ -> {
                findViewById<ViewStub>(R.id.vs_dialog_qq).inflate()
            }
            TYPE_WX_APPLETS -> {
                findViewById<ViewStub>(R.id.vs_dialog_wx).inflate()
            }
            else -> {
                findViewById<ViewStub>(R.id.vs_dialog_wx).inflate()
            }
        }
        // The two applet types reuse the WeChat layouts and only replace the button and hint
        // texts.
        if (dialogType == TYPE_WX_APPLETS || dialogType == TYPE_WX_APPLETS_GROUP){
            layout.findViewById<TextView>(R.id.tv_confirm).text = "前往微信添加"
            layout.findViewById<TextView>(R.id.tv_text).text = "点击下方按钮，立即添加"
        }
        // All later lookups search the inflated layout, so every stub layout needs these ids. If
        // the close or confirm view is missing, setting its listener throws.
        ivWxQrCode = layout.findViewById(R.id.iv_wx_qr_code)
        val ivDialogClose =
            layout.findViewById<ImageView>(R.id.iv_dialog_close)
        ivDialogClose.setOnClickListener(this)
        val tvConfirm = layout.findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.setOnClickListener(this)
        clGuidanceFunctionRoot = layout.findViewById(R.id.cl_guidance_function_root)
    }

    /**
     * Passing false gives a centered window 350dp wide, converted to pixels by dp2Px, with all
     * corners rounded. Passing true restores the bottom, full-width window with only the top
     * corners rounded. The assignment back to the window applies the change.
     */
    fun setGuidanceFunctionDialogSize(isFullWidth: Boolean) {
        window!!.attributes.run {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            if (isFullWidth) {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                clGuidanceFunctionRoot?.setBackgroundResource(R.drawable.shape_solid_white_corner_top_8)
            } else {
                gravity = Gravity.CENTER
                width = 350f.dp2Px().toInt()
                clGuidanceFunctionRoot?.setBackgroundResource(R.drawable.shape_solid_white_corner_8)
            }
            window!!.decorView.setPadding(0, 0, 0, 0)
            window!!.attributes = this
        }
    }

    override fun onClick(v: View?) {
        ViewClickInjector.viewOnClick(this, v)
        when (v?.id) {
            R.id.tv_confirm -> {
                // With no callback set, confirm only dismisses. Types 2, 4, 5 and 6 go to
                // onAddWeChatGroup, and types 1 and 3 go to onAddQQGroup.
                onShowDialogCallback?.apply {
                    when (dialogType) {
                        TYPE_WX, TYPE_WX_GROUP, TYPE_WX_APPLETS, TYPE_WX_APPLETS_GROUP -> {
                            onAddWeChatGroup()
                        }
                        TYPE_QQ_GROUP, TYPE_QQ -> {
                            onAddQQGroup()
                        }
                    }
                }
            }
        }
        // Runs after every click, so both the close icon and confirm close the dialog.
        dismiss()
    }

    override fun show() {
        WindowShowInjector.dialogShow(this)
        super.show()
        // Because && binds tighter than ||, the non-empty URL check applies only to TYPE_WX_GROUP.
        // TYPE_WX, TYPE_WX_APPLETS and TYPE_WX_APPLETS_GROUP attempt the load whatever the URL is,
        // and the QQ types never load.
        if (!TextUtils.isEmpty(weChatQrCodeUrl) && dialogType == TYPE_WX_GROUP
            || dialogType == TYPE_WX || dialogType == TYPE_WX_APPLETS || dialogType == TYPE_WX_APPLETS_GROUP) {
            // Any exception from the load, including one from a null ivWxQrCode, is logged, and
            // show still completes.
            try {
                ivWxQrCode!!.loadImage(context, weChatQrCodeUrl)
            } catch (e: Exception) {
                Logger.e("e  Exception :${e.localizedMessage}")
            }

        }
    }

    /**
     * The setter is private and renamed for the JVM, so the explicit setWeChatQrCodeUrl function
     * does not clash with the generated setter's signature.
     */
    var weChatQrCodeUrl: String? = null
        @JvmName("assignWeChatQrCodeUrl") private set

    fun setWeChatQrCodeUrl(url: String?) {
        weChatQrCodeUrl = url
    }

    interface OnShowDialogCallback {
        fun onAddWeChatGroup()

        fun onAddQQGroup()
    }

    /**
     * Uses the same JvmName arrangement as weChatQrCodeUrl. It stays null unless
     * setOnShowDialogCallback is called.
     */
    var onShowDialogCallback: OnShowDialogCallback? = null
        @JvmName("assignOnShowDialogCallback") private set

    fun setOnShowDialogCallback(callback: OnShowDialogCallback?) {
        onShowDialogCallback = callback
    }

    /**
     * Types 1 and 3 select the QQ layouts, and 2, 4, 5 and 6 select the WeChat variants.
     */
    companion object {
        const val TYPE_WX_GROUP = 2
        const val TYPE_QQ = 3
        const val TYPE_WX = 4
        const val TYPE_WX_APPLETS = 5
        const val TYPE_WX_APPLETS_GROUP = 6
        const val TYPE_QQ_GROUP = 1
    }
}
