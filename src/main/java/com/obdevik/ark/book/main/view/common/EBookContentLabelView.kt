/*
 * Renders a content label as a tinted text tag plus a row of stars. setContent is the only entry
 * point. It styles the tag by template and fixes the root height. It then styles the root by
 * question flag and rebuilds the star adapter. Style-dependent values are set in both branches, so
 * a reused view is fully reset on each call.
 */
package com.obdevik.ark.book.main.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SnackbarUtils
import com.obdevik.ark.R
import com.obdevik.ark.book.studycatalog.getQuestionTypeLabel
import com.obdevik.ark.databinding.ViewBookContentLabelBinding
import com.obdevik.ark.model.book.ContentLabel
import com.obdevik.ark.model.book.Subject
import com.obdevik.common.utils.ext.dp2Px

/**
 * @desc: 文章label标签内容
 */
class EBookContentLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Inflated and attached on first access, which happens inside setContent.
     */
    private val binding: ViewBookContentLabelBinding by lazy {
        ViewBookContentLabelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Replaced on every setContent call, so this default instance holds the current adapter only
     * until the first call.
     */
    var eBookContentLabelAdapter: EBookContentLabelAdapter =
        EBookContentLabelAdapter()

    fun setContent(contentLabelVO: ContentLabel) {

        // The politics-collection template gets the second background shape and the politics text
        // color. Every other template uses the default shape and title color.
        if (contentLabelVO.styleTemplate == Subject.POLITICS_WJ.displayName) {
            binding.llBookContentLabelBg.setBackgroundResource(R.drawable.shape_book_content_label2)
            binding.tvBookContentLabel.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.ebook_politics_color
                )
            )
            // Text is shown only for starLabel 5. Otherwise it is cleared.
            if (contentLabelVO.starLabel == 5) {
                binding.tvBookContentLabel.text = "新大纲"
            } else {
                binding.tvBookContentLabel.text = ""
            }
        } else {
            binding.llBookContentLabelBg.setBackgroundResource(R.drawable.shape_book_content_label)
            binding.tvBookContentLabel.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.ebook_title_color
                )
            )
            // A non-null question type is turned into text through its string form. Null clears
            // any text left from an earlier label.
            if (contentLabelVO.questionTypeLabel != null) {
                binding.tvBookContentLabel.text =
                    getQuestionTypeLabel(contentLabelVO.questionTypeLabel.toString())
            } else {
                binding.tvBookContentLabel.text = ""
            }
        }

        // Rebuilt so the adapter's styleTemplate matches this label and its stars use the right
        // artwork.
        eBookContentLabelAdapter =
            EBookContentLabelAdapter(contentLabelVO.styleTemplate)
        //label高度
        val layoutParams = binding.llBookContentLabelRoot.layoutParams
        // The root height is fixed at 43dp on every call, converted to pixels.
        layoutParams.height = dp2Px(43F).toInt()
        binding.llBookContentLabelRoot.layoutParams = layoutParams

        //题目label样式
        if (contentLabelVO.isQuestion) {
            // Question labels get the main background and a 16dp left inset. Others get white and
            // no padding.
            binding.llBookContentLabelRoot.setBackgroundColor( ContextCompat.getColor( context,R.color.color_bg_main))
            binding.llBookContentLabelRoot.setPadding(dp2Px(16F).toInt(), 0, 0, 0)
        } else {
            binding.llBookContentLabelRoot.setBackgroundColor( ContextCompat.getColor(  context,R.color.white))
            binding.llBookContentLabelRoot.setPadding(0, 0, 0, 0)
        }

        // A new horizontal layout manager and adapter are attached each time, replacing the
        // previous ones.
        binding.rvBookContentLabel.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvBookContentLabel.adapter = eBookContentLabelAdapter
        // Produces one placeholder per star. A starLabel of 3 gives [0, 0, 0] and three icons,
        // while 0 or a negative value gives an empty row.
        eBookContentLabelAdapter.setNewData((0 until contentLabelVO.starLabel).map { 0 })

        // Tapping any star only dismisses a Snackbar that is showing.
        eBookContentLabelAdapter.setOnItemClickListener { adapter, view, position ->
            SnackbarUtils.dismiss()
        }

    }
}
