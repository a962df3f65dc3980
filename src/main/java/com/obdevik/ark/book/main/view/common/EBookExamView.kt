/*
 * Wraps the official past-exam button layout and hands its text view to callers, who attach
 * behavior themselves.
 */
package com.obdevik.ark.book.main.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.obdevik.ark.databinding.ViewBookExamBinding

/**
 * @desc: 官方真题view
 */
class EBookExamView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding: ViewBookExamBinding by lazy {
        ViewBookExamBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The first call inflates the layout and attaches it to this view.
     */
    fun getButton(): TextView = binding.tvBookExam

}
