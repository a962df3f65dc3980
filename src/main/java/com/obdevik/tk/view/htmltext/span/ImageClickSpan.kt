/*
 * A clickable span over one picture of an HTML text that reports the tap, with the whole url list
 * and that picture's index, to a listener.
 */
package com.obdevik.tk.view.htmltext.span

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import com.obdevik.tk.view.htmltext.OnTagClickListener

/**
 * Makes the picture at [position] of [imageUrls] tappable.
 */
class ImageClickSpan(
    private val context: Context?,
    private val imageUrls: List<String?>,
    private val position: Int
) : ClickableSpan() {
    private var listener: OnTagClickListener? = null

    fun setListener(listener: OnTagClickListener?) {
        this.listener = listener
    }

    override fun onClick(widget: View) {
        // Without a listener a tap does nothing.
        listener?.onImageClick(context, imageUrls, position)
    }
}
