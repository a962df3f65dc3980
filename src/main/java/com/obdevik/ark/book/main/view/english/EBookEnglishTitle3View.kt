/*
 * Shows an English heading whose text size comes from ReadBookConfig.
 */
package com.obdevik.ark.book.main.view.english

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.obdevik.ark.book.main.read.ReadBookConfig
import com.obdevik.ark.databinding.ViewBookEnglishTitle3Binding

class EBookEnglishTitle3View(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    constructor(context: Context) : this(context, null)

    private val binding by lazy {
        ViewBookEnglishTitle3Binding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setContent(title: String) {
        binding.tvBookEnglishTitle3.text = title
        // The size is the reader's base size plus the title3Size offset, for example 18 plus 4
        // gives 22 sp. It is read only here, so a later settings change applies only when
        // setContent runs again.
        binding.tvBookEnglishTitle3.textSize = (ReadBookConfig.textSize + ReadBookConfig.title3Size).toFloat()
    }
}
