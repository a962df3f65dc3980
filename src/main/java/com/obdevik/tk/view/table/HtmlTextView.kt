/*
 * Shows an HTML string in this TextView with taps on its links and clickable spans working.
 */
package com.obdevik.tk.view.table

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * TextView that shows an HTML text (material, listening script, model answer).
 */
@SuppressLint("AppCompatCustomView")
class HtmlTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    fun setHtml(html: String?, flags: Int, imageGetter: Html.ImageGetter?, tagHandler: Html.TagHandler?) {
        // A null html shows an empty text; trimEnd drops trailing line breaks.
        text = HtmlCompat.fromHtml(html ?: "", flags, imageGetter, tagHandler).trimEnd()
        // LinkMovementMethod routes taps to the ClickableSpans of the text, such as
        // ImageClickSpan.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
