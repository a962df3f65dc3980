/*
 * Shows one test-question row: setContent first hides the title and divider and sets the row
 * height to 65dp, then picks a background drawable and which of the title and divider to show from
 * the corner type, and finally writes the question's catalog name. getButton returns the study
 * TextView to callers.
 */
package com.obdevik.ark.book.main.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.obdevik.ark.R
import com.obdevik.ark.book.main.read.bean.CornerType
import com.obdevik.ark.databinding.ViewBookTestQuestionsBinding
import com.obdevik.ark.model.book.EBookQuestion
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.common.utils.ext.gone
import com.obdevik.common.utils.ext.visible

class EBookTestQuestionsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    constructor(context: Context) : this(context, null)

    /**
     * Inflated on first access and attached to this layout, so the child views exist only once
     * getButton or setContent is first called.
     */
    private val binding by lazy {
        ViewBookTestQuestionsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun getButton(): TextView {
        return binding.tvBookMainTestQuestionStudy
    }

    fun setContent(bookQuestion: EBookQuestion?, cornerType: CornerType? = null) {
        // Hide the title and divider first so a reused view keeps nothing an earlier call showed;
        // each branch below turns on only what it needs.
        binding.tvBookMainTestQuestionTitle.gone()
        binding.viewBookMainTestQuestionLine.gone()
        val layoutParams = binding.clBookMainTestQuestion.layoutParams
        // The height is set to 65dp on every call, whatever the corner type.
        layoutParams.height = dp2Px(65f).toInt()
        binding.clBookMainTestQuestion.layoutParams = layoutParams
        // TOP shows the title and divider, TOP_AND_BOTTOM only the title, and BOTTOM neither; null
        // or any other value falls to else and shows only the divider.
        when (cornerType) {
            CornerType.TOP -> {
                binding.clBookMainTestQuestion.setBackgroundResource(R.drawable.shape_book_video_exam_top)
                binding.tvBookMainTestQuestionTitle.visible()
                binding.viewBookMainTestQuestionLine.visible()
            }

            CornerType.BOTTOM -> {
                binding.clBookMainTestQuestion.setBackgroundResource(R.drawable.shape_book_video_exam_bottom)
            }

            CornerType.TOP_AND_BOTTOM -> {
                binding.tvBookMainTestQuestionTitle.visible()
                binding.clBookMainTestQuestion.setBackgroundResource(R.drawable.shape_book_video_exam)
            }

            else -> {
                binding.viewBookMainTestQuestionLine.visible()
                binding.clBookMainTestQuestion.setBackgroundResource(R.drawable.shape_book_video_exam_center)
            }
        }
        // A null question sets the name to null, which a TextView shows as empty.
        binding.tvBookMainTestQuestionName.text = bookQuestion?.catalogName
    }
}
