/*
 * A clickable text span that draws its text in a chosen color without an underline and hands each
 * click to a stored lambda.
 */
package com.obdevik.common.utils

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.obdevik.common.base.BaseApplication

class IqhClickableSpan() : ClickableSpan() {
    var color = Color.RED
    /**
     * With the no-argument constructor this must be set before any click, or onClick throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: (View) -> Unit

    constructor(colorRes: Int, action: (View) -> Unit) : this() {
        color = BaseApplication.appContext.resources.getColor(colorRes)
        this.listener = action
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        listener(widget)
    }
}
