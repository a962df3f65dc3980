/*
 * Wraps an inflated question-answer layout and exposes its answer TextView for callers to
 * configure.
 */
package com.obdevik.ark.book.main.view.politics

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.obdevik.ark.databinding.ViewBookQuestionAnswerBinding

class EBookQuestionAnswerView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    /**
     * The binding is lazy, so the layout is inflated into this view only when getButton first
     * touches it.
     */
    private val binding by lazy { ViewBookQuestionAnswerBinding.inflate(LayoutInflater.from(context),this,true) }


    fun getButton():TextView{
        return binding.tvBookQuestionAnswer
    }
}
