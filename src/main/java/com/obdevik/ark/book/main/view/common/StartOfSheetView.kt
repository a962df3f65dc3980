/*
 * Fills a sheet-opening header with a title and a description, then styles both from the current
 * book's template.
 */
package com.obdevik.ark.book.main.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.obdevik.ark.R
import com.obdevik.ark.book.main.ReadBook
import com.obdevik.ark.databinding.ViewStartOfSheetBinding
import com.obdevik.ark.model.book.Subject

class StartOfSheetView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    constructor(context: Context) : this(context, null)

    private val binding by lazy {
        ViewStartOfSheetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The text is set before styling. The POLITICS_WJ template gets the second header image and
     * the politics color; any other template gets the default image and the title color.
     */
    fun setPoliticsDefaultTemplateContent(title: String, description: String) {
        binding.tvSheetTitle.text = title
        binding.tvSheetContent.text = description
        // ReadBook.book is read at call time. If it is null, the comparison is false, so the
        // default style applies.
        if (ReadBook.book?.styleTemplate == Subject.POLITICS_WJ.displayName) {
            binding.tvSheetTitle.setBackgroundResource(R.mipmap.ic_study_book_start_of_sheet2)
            binding.tvSheetTitle.setTextColor(context.getColor(R.color.ebook_politics_color))
            binding.tvSheetContent.setTextColor(context.getColor(R.color.ebook_politics_color))
        } else {
            binding.tvSheetTitle.setBackgroundResource(R.mipmap.ic_study_book_start_of_sheet)
            binding.tvSheetTitle.setTextColor(context.getColor(R.color.ebook_title_color))
            binding.tvSheetContent.setTextColor(context.getColor(R.color.ebook_title_color))
        }
    }
}
