/*
 * A ClickableSpan that draws its text in a set color with no underline and passes each tap to a
 * lambda. Build it with the two-argument constructor, because the no-argument one leaves listener
 * uninitialized and a tap then throws.
 */
package com.talrivel.qh.view

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View

import com.talrivel.qh.application.IxnoTixApplication

class IqhClickableSpan() : ClickableSpan() {

    lateinit var listener: (view:View) -> Unit

    var color: Int = Color.RED

    constructor(colorRes: Int, action: (view:View) -> Unit) : this() {
        // colorRes is a color resource id, resolved through the application context, not a color
        // value.
        color = IxnoTixApplication.context.resources.getColor(colorRes)
        this.listener = action
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        ds.color = color
        ds.isUnderlineText = false

    }

    override fun onClick(widget: View) {
        Log.d("Span","点击了")
        listener.invoke(widget)
    }
}
