/*
 * Configures one generic prompt layout with a title, content text, close icon and ensure/cancel
 * buttons. There are two styles of use. The setup methods each change one element and return the
 * dialog, so calls can be chained. The initDialog overloads fill several elements at once, and the
 * shorter ones forward to a fuller overload. In the forwarding overloads, any missing cancel
 * action becomes a plain dismiss. All state lives in the views, so a later call overwrites an
 * earlier one for the same element.
 */
package com.talrivel.qh.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obdevik.common.base.BaseDialog
import com.obdevik.common.utils.ViewClickUtil.ClickCallBack
import com.obdevik.common.utils.ViewClickUtil.singleClick
import com.talrivel.qh.R

/**
 * 通用的简单的弹窗对话框
 *
 */
class IQHCommonSimpleDialog(context: Context) : BaseDialog(R.layout.dialog_iqh_common_simple, context) {
    /**
     * The title view is only made visible here or in initDialog when a title is given.
     */
    fun setupTitle(title: String): IQHCommonSimpleDialog {
        findViewById<TextView>(R.id.tvTitle).text = title;
        findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
        return this
    }

    fun setupContent(content: String): IQHCommonSimpleDialog {
        findViewById<TextView>(R.id.dialogContent).text = content;
        return this
    }


    fun setupContent(content: Spanned): IQHCommonSimpleDialog {
        findViewById<TextView>(R.id.dialogContent).text = content;
        return this
    }

    /**
     * The dismiss listener is attached even when the icon is hidden, so a later visibility change
     * still closes the dialog.
     */
    fun isHiddenCloseButton(isHidden: Boolean): IQHCommonSimpleDialog {
        findViewById<ImageView>(R.id.dialogClose).visibility = if (isHidden.not()) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.dialogClose).setOnClickListener {
            dismiss()
        }
        return this
    }

    fun hiddenCancelButton(): IQHCommonSimpleDialog {
        return isHiddenCancelButton(true, null, null)
    }

    /**
     * When isHidden is false but the callback is null, the text changes but any earlier click
     * handler stays in place.
     */
    fun isHiddenCancelButton(isHidden: Boolean,
                             cancelText: String?,
                             cancelCallback: ClickCallBack?): IQHCommonSimpleDialog {
        if (isHidden) findViewById<TextView>(R.id.dialogCancel).visibility = View.GONE else {
            findViewById<TextView>(R.id.dialogCancel).visibility = View.VISIBLE
            findViewById<TextView>(R.id.dialogCancel).text = cancelText
            if (cancelCallback != null) {
                singleClick(findViewById(R.id.dialogCancel), cancelCallback)
            }
        }

        return this
    }

    fun hiddenEnsureButton(): IQHCommonSimpleDialog {
        return isHiddenEnsureButton(true, null, null)
    }

    /**
     * Behaves like the cancel variant: a null callback leaves any previous ensure handler in
     * place.
     */
    fun isHiddenEnsureButton(isHidden: Boolean,
                             ensureText: String?,
                             ensureCallback: ClickCallBack?): IQHCommonSimpleDialog {
        if (isHidden) findViewById<TextView>(R.id.dialogEnsure).visibility = View.GONE else {
            findViewById<TextView>(R.id.dialogEnsure).visibility = View.VISIBLE
            findViewById<TextView>(R.id.dialogEnsure).text = ensureText
            if (ensureCallback != null) {
                singleClick(findViewById(R.id.dialogEnsure), ensureCallback)
            }
        }

        return this
    }

    /**
     * In this string-content form, the close icon runs cancelCallback and the cancel button is
     * left untouched. If withClose is passed explicitly as null, the force-unwrap throws.
     */
    fun initDialog(title: String?,
                   content: String,
                   withClose: Boolean? = true,
                   ensureCallback: ClickCallBack,
                   cancelCallback: ClickCallBack) {
        findViewById<TextView>(R.id.dialogContent).text = content
        if (title != null) {
            findViewById<TextView>(R.id.tvTitle).text = title
            findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
        }

        findViewById<ImageView>(R.id.dialogClose).visibility = if (withClose!!) View.VISIBLE else View.GONE
        singleClick(findViewById(R.id.dialogEnsure), ensureCallback)
        singleClick(findViewById(R.id.dialogClose), cancelCallback)
    }


    /**
     * The same wiring as the ClickCallBack form above, but taking lambdas.
     */
    fun initDialog(title: String?,
                   content: String,
                   withClose: Boolean? = true,
                   actionEnsure: (View) -> Unit,
                   actionCancel: (View) -> Unit
    ) {
        findViewById<TextView>(R.id.dialogContent).text = content
        if (title != null) {
            findViewById<TextView>(R.id.tvTitle).text = title
            findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
        }

        findViewById<ImageView>(R.id.dialogClose).visibility = if (withClose!!) View.VISIBLE else View.GONE
        singleClick(findViewById(R.id.dialogEnsure), actionEnsure)
        singleClick(findViewById(R.id.dialogClose), actionCancel)
    }

    /**
     * Argument order differs from the overload below (btnText before spannable). Because a dismiss
     * callback is supplied as cancelCallback, the cancel button becomes visible and simply closes
     * the dialog.
     */
    fun initDialog(title: String?,
                   btnText: String? = "好的",
                   spannable: Spannable,
                   withClose: Boolean? = false,
                   ensureCallback: ClickCallBack) {
        initDialog(
                title,
                spannable,
                btnText,
                withClose, ensureCallback,
                object : ClickCallBack {
                    override fun onClick(view: View) {
                        dismiss()
                    }
                }
        )
    }

    /**
     * Spannable content gets LinkMovementMethod so embedded links are tappable. Here the close
     * icon always dismisses. cancelCallback is bound to the cancel button instead, and that button
     * is shown only when a callback is given; with null, its visibility is left as the layout or
     * earlier calls set it.
     */
    fun initDialog(title: String?,
                   spannable: Spannable,
                   btnText: String? = "好的",
                   withClose: Boolean? = true,
                   ensureCallback: ClickCallBack,
                   cancelCallback: ClickCallBack?) {
        findViewById<TextView>(R.id.dialogContent).text = spannable
        findViewById<TextView>(R.id.dialogContent).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.dialogEnsure).text = btnText
        if (title != null) {
            findViewById<TextView>(R.id.tvTitle).text = title
            findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
        }

        findViewById<ImageView>(R.id.dialogClose).visibility = if (withClose!!) View.VISIBLE else View.GONE
        singleClick(findViewById(R.id.dialogEnsure), ensureCallback)
        singleClick(findViewById<ImageView>(R.id.dialogClose)) {
            dismiss()
        }
        if (cancelCallback != null) {
            singleClick(findViewById<TextView>(R.id.dialogCancel), cancelCallback)
            findViewById<TextView>(R.id.dialogCancel).visibility = View.VISIBLE
        }

    }

    /**
     * Non-null variant that reorders arguments into the spannable overload above.
     */
    fun initDialog(title: String,
                   textEnsure: String,
                   spannable: SpannableString,
                   withClose: Boolean,
                   ensureCallback: ClickCallBack,
                   cancelCallback: ClickCallBack) {
        this.initDialog(title, spannable, textEnsure, withClose, ensureCallback, cancelCallback)
    }

    /**
     * No title, close icon shown, and the close icon just dismisses.
     */
    fun initDialog(content: String, actionEnsure: (View) -> Unit) {
        initDialog(null, content, true, actionEnsure) {
            dismiss()
        }
    }

    /**
     * withClose defaults to false here, so the dismiss-on-close handler is attached while the icon
     * starts hidden.
     */
    fun initDialog(title: String?, content: String, withClose: Boolean? = false, ensureCallback: ClickCallBack) {
        this.initDialog(title, content, withClose, ensureCallback, object : ClickCallBack {
            override fun onClick(view: View) {
                dismiss()
            }
        })
    }

    /**
     * Hides both action buttons but leaves the close icon as it is.
     */
    fun hiddenButtons() {
        findViewById<TextView>(R.id.dialogEnsure).visibility = View.GONE
        findViewById<TextView>(R.id.dialogCancel).visibility = View.GONE
    }
}
