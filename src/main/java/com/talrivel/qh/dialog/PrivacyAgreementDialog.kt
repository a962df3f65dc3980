/*
 * Bottom-anchored, full-width dialog that shows a spannable message with clickable links, an
 * ensure button, and an optional title, close and cancel controls. The constructor only positions
 * the window. Callers must then call initDialog, which fills the views and wires the clicks
 * through ViewClickUtil.singleClick. The second overload forwards to the first.
 */
package com.talrivel.qh.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.obdevik.common.base.BaseDialog
import com.obdevik.common.utils.ViewClickUtil
import com.talrivel.qh.R

class PrivacyAgreementDialog(context: Context) : BaseDialog(
    R.layout.dialog_iqh_common_simple, context, R.style.BottomEnterDialogStyle
) {
    init {
        val params = window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Zeroing the decor padding lets the MATCH_PARENT width reach the screen edges instead of
        // leaving the default window inset.
        window!!.decorView.setPadding(0, 0, 0, 0)
        // The attributes are assigned back so the gravity and size changes take effect.
        window!!.attributes = params
    }

    fun initDialog(
        title: String?,
        spannable: Spannable,
        btnText: String? = "好的",
        withClose: Boolean? = true,
        ensureCallback: ViewClickUtil.ClickCallBack,
        cancelCallback: ViewClickUtil.ClickCallBack?
    ) {
        findViewById<TextView>(R.id.dialogContent).text = spannable
        // Without LinkMovementMethod, clickable spans in the message would not react to taps.
        findViewById<TextView>(R.id.dialogContent).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.dialogEnsure).text = btnText
        // A null title leaves tvTitle at its layout visibility.
        if (title != null) {
            findViewById<TextView>(R.id.tvTitle).text = title
            findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.dialogClose).visibility =
            if (withClose!!) View.VISIBLE else View.GONE
        // This method does not dismiss the dialog on ensure; that is up to ensureCallback.
        ViewClickUtil.singleClick(findViewById<TextView>(R.id.dialogEnsure), ensureCallback)
        ViewClickUtil.singleClick(findViewById<ImageView>(R.id.dialogClose)) {
            dismiss()
        }

        // The cancel view is shown and wired only when a callback is given.
        cancelCallback?.let {
            val cancel = findViewById<TextView>(R.id.dialogCancel)
            ViewClickUtil.singleClick(cancel, it)
            findViewById<TextView>(R.id.dialogCancel).visibility = View.VISIBLE
        }
    }

    fun initDialog(
        title: String,
        textEnsure: String,
        spannable: SpannableString,
        withClose: Boolean,
        ensureCallback: ViewClickUtil.ClickCallBack,
        cancelCallback: ViewClickUtil.ClickCallBack) {
        // The cast passes the SpannableString as a Spannable, with textEnsure used as the button
        // text.
        initDialog(title, spannable as Spannable, textEnsure, withClose, ensureCallback, cancelCallback)
    }
}
