/*
 * Shows a full-screen, three-step learning guide. English gets its own guide image, and every
 * other subject gets the same default image. Only one step panel is visible at a time: showStep
 * hides all three and then reveals the one asked for. The click listeners move from step 1 to 2
 * (next button or center text) and from 2 to 3, and they close the dialog on the last step or on
 * skip.
 */
package com.obdevik.ark.book.main.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obdevik.ark.R
import com.obdevik.ark.databinding.DialogBookGuideBinding
import com.obdevik.ark.model.book.Subject
import com.obdevik.common.utils.ext.gone
import com.obdevik.common.utils.ext.visible

/**
 * 学习引导页弹窗
 */

class EBookGuideDialog(context: Context, subject: Subject = Subject.POLITICS) : Dialog(context, R.style.BottomEnterDialogStyle) {

    val rootLayout: FrameLayout = FrameLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Inflated against rootLayout without attaching, so the root view gets FrameLayout layout
     * params built from its XML attributes; rootLayout serves only as that parent.
     */
    val binding: DialogBookGuideBinding = DialogBookGuideBinding.inflate(
        LayoutInflater.from(rootLayout.context), rootLayout, false
    )

    init {
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        if (subject == Subject.ENGLISH) {
            binding.ivStudyBookGuideContent.setImageResource(R.mipmap.ic_english_book_guide)
        } else {
            binding.ivStudyBookGuideContent.setImageResource(R.mipmap.ic_study_book_guide_under_line)
        }

        showStep(1)
        binding.tvStudyBookGuideSkip.setOnClickListener {
            dismiss()
        }
        binding.tvStudyBookGuide1Next.setOnClickListener {
            showStep(2)
        }
        binding.tvStudyBookGuideCenter.setOnClickListener {
            showStep(2)
        }
        binding.tvStudyBookGuide2Next.setOnClickListener {
            showStep(3)
        }
        binding.tvStudyBookGuide3Next.setOnClickListener {
            dismiss()
        }
    }

    private fun showStep(step: Int) {
        binding.llShapeBookGuideNext1.gone()
        binding.llShapeBookGuideNext2.gone()
        binding.llShapeBookGuideNext3.gone()
        // A step outside 1 to 3 leaves all three panels hidden.
        when(step){
            1 -> binding.llShapeBookGuideNext1.visible()
            2 -> binding.llShapeBookGuideNext2.visible()
            3 -> binding.llShapeBookGuideNext3.visible()
        }
    }

}
