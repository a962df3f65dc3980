/*
 * Shows a bottom dialog whose content is picked by dialogType: exactly one of four ViewStubs is
 * inflated. The close and confirm buttons in that inflated layout both lead to onClick. onClick
 * sends QQ types to onAddQQGroup and WeChat types to onAddWeChatGroup, notifies
 * onDialogClickListener and then always dismisses. show() loads weChatQrCodeUrl into the QR image
 * for WeChat types, so callers set the URL and the listeners before calling show.
 */
package com.obdevik.ark.ui.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.obdevik.ark.R
import com.obdevik.common.listener.OnDialogClickListener
import com.obdevik.common.utils.glide.ImageLoadUtil
import com.orhanobut.logger.Logger

class GuidanceFunctionDialog(context: Context, private val dialogType: Int) :
    Dialog(context, R.style.BottomEnterDialogStyle), View.OnClickListener {

    /**
     * These are the values passed as dialogType. Any value other than 1 to 3 gets the TYPE_WX
     * layout.
     */
    companion object {
        const val TYPE_QQ_GROUP = 1
        const val TYPE_WX_GROUP = 2
        const val TYPE_QQ = 3
        const val TYPE_WX = 4
    }

    /**
     * Read only in show(), so it must be assigned before show() for the QR image to load.
     */
    var weChatQrCodeUrl: String? = null

    interface OnShowDialogCallback {
        fun onAddQQGroup()
        fun onAddWeChatGroup()
    }

    var onShowDialogCallback: OnShowDialogCallback? = null
    var onDialogClickListener: OnDialogClickListener? = null

    init {
        setContentView(R.layout.dialog_guide_function)
        val dialogWindow = window!!
        val attributes = dialogWindow.attributes
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.attributes = attributes
        // Inflate the content layout that matches the dialog type
        val inflatedView: View = when (dialogType) {
            TYPE_QQ_GROUP -> {
                findViewById<ViewStub>(R.id.vs_dialog_qq_group).inflate()
            }
            TYPE_WX_GROUP -> {
                findViewById<ViewStub>(R.id.vs_dialog_wx_group).inflate()
            }
            TYPE_QQ -> {
                findViewById<ViewStub>(R.id.vs_dialog_qq).inflate()
            }
            else -> {
                findViewById<ViewStub>(R.id.vs_dialog_wx).inflate()
            }
        }
        // Both ids are looked up in the inflated view, so every stub layout must contain
        // iv_dialog_close and tv_confirm, or setOnClickListener is called on null and throws.
        val ivClose = inflatedView.findViewById<ImageView>(R.id.iv_dialog_close)
        ivClose.setOnClickListener(this)
        val tvConfirm = inflatedView.findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view skips both listeners, but the dialog is still dismissed below.
        v?.let {
            when (it.id) {
                R.id.tv_confirm -> {
                    when (dialogType) {
                        TYPE_QQ_GROUP, TYPE_QQ -> {
                            onShowDialogCallback?.onAddQQGroup()
                        }
                        TYPE_WX_GROUP, TYPE_WX -> {
                            onShowDialogCallback?.onAddWeChatGroup()
                        }
                        else -> {

                        }
                    }

                }
            }
            // Runs for both close and confirm taps, after any type-specific callback, with the
            // clicked view's id.
            onDialogClickListener?.onDialogClick(it.id)
        }
        // Every click closes the dialog, including confirm.
        dismiss()
    }

    override fun show() {
        super.show()
        // TYPE_WX_GROUP loads only with a non-empty URL, while TYPE_WX loads whatever the URL is.
        // For example, type 2 with a null URL skips loading, and type 4 with a null URL still
        // calls load.
        if ((!TextUtils.isEmpty(weChatQrCodeUrl) && dialogType == TYPE_WX_GROUP)|| dialogType == TYPE_WX ) {
            // The QR view is looked up after super.show(). Any exception from the lookup or the
            // load is logged and not rethrown.
            try {
                ImageLoadUtil.getInstance().load(findViewById<ImageView>(R.id.iv_wx_qr_code), weChatQrCodeUrl)
            } catch (e: Exception) {
                Logger.e("e  Exception :" + e.localizedMessage)
            }
        }

    }
}
