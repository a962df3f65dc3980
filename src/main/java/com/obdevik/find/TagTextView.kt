package com.obdevik.find

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that can put small tags (e.g. "置顶") in front of its text.
 */
class TagTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** Shows each tag as a coloured mark followed by the content. */
    fun setContentAndTag(content: String?, tags: List<String>) {
        val builder = SpannableStringBuilder()
        tags.forEach { tag ->
            val start = builder.length
            builder.append(" ").append(tag).append(" ")
            builder.setSpan(BackgroundColorSpan(Color.parseColor("#FFFF6C02")), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(Color.WHITE), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")
        }
        builder.append(content.orEmpty())
        text = builder
    }
}
