package com.ixnotix.commonui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

/**
 * Small loading dialog: a spinner with an optional message. It can be cancelled with back but
 * not by tapping outside.
 */
class LoadingView(context: Context) : Dialog(context, R.style.loading_dialog) {
    private val messageView: TextView?

    init {
        setContentView(R.layout.public_loading_dialog)
        messageView = findViewById(R.id.tipTextView)
        messageView?.visibility = View.GONE
        setCanceledOnTouchOutside(false)
    }

    /** Shows [text] under the spinner; an empty text hides the line. */
    fun setText(text: String?) {
        messageView?.text = text
        messageView?.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
