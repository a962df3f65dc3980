/*
 * A reusable title banner that inflates one text view and restyles it for English, politics or
 * paper titles. Each setter writes the text, derives its size from ReadBookConfig and picks a
 * background. Only the paper variant sets a text color.
 */
package com.obdevik.ark.book.main.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.obdevik.ark.R
import com.obdevik.ark.book.main.read.ReadBookConfig
import com.obdevik.ark.databinding.ViewBookEnglishTitle1Binding

/**
 * @desc: Common title
 */
class EBookCommonTitle1View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Inflation is lazy and attaches to this layout, so the view has no children until the first
     * setter runs.
     */
    private val binding: ViewBookEnglishTitle1Binding by lazy {
        ViewBookEnglishTitle1Binding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setEnglishTitleContent(title: String) {
        binding.tvBookEnglishTitle1.text = title
        // Size is the sum of the global reading size and the title offset. For example, 16 and 4
        // give 20, read as sp by TextView.
        binding.tvBookEnglishTitle1.textSize = (ReadBookConfig.textSize + ReadBookConfig.title1Size).toFloat()
        binding.tvBookEnglishTitle1.setBackgroundResource(R.drawable.shape_book_english_title1)
    }

    fun setPoliticsTitleContent(title: String) {
        binding.tvBookEnglishTitle1.text = title
        binding.tvBookEnglishTitle1.textSize = (ReadBookConfig.textSize + ReadBookConfig.title1Size).toFloat()
        binding.tvBookEnglishTitle1.setBackgroundResource(R.drawable.shape_book_politics_title1)
    }

    fun setPaperTitleContent(title: String) {
        binding.tvBookEnglishTitle1.text = title
        binding.tvBookEnglishTitle1.textSize = (ReadBookConfig.textSize + ReadBookConfig.title1Size).toFloat()
        // The other two setters never reset the color, so a reused view keeps primary color after
        // showing a paper title.
        binding.tvBookEnglishTitle1.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        binding.tvBookEnglishTitle1.setBackgroundResource(R.color.white)
    }

}
