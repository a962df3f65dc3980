/*
 * Wraps an inflated answer layout and exposes its answer TextView, so callers set text and click
 * handling themselves.
 */
package com.obdevik.ark.book.main.view.paper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.obdevik.ark.databinding.ViewBookPaperAnswerBinding

class EBookPaperAnswerView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    /**
     * The binding is lazy, so the layout is inflated and attached as a child only on first access;
     * until getButton is called, this view has no children.
     */
    private val binding by lazy { ViewBookPaperAnswerBinding.inflate(LayoutInflater.from(context),this,true) }


    fun getButton(): TextView {
        return binding.tvBookQuestionAnswer
    }
}
