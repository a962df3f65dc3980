package com.obdevik.ark.book.main.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.obdevik.ark.R
import com.obdevik.ark.databinding.DialogBookNoteBinding
import com.obdevik.common.utils.ArkToastUtils

/**
 * Writes or edits the note on a selected passage: shows the passage, and on save hands the note
 * text to onSave and closes. An empty note is not saved.
 */
class EBookAddNoteDialog(
    activity: Activity,
    private val selected: String,
    private val note: String = "",
    private val onSave: (String) -> Unit
) : Dialog(activity, R.style.BottomEnterDialogStyle) {

    private lateinit var binding: DialogBookNoteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBookNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        binding.tvBookNoteSelected.text = selected
        binding.etBookNote.setText(note)
        binding.tvBookNoteCancel.setOnClickListener { dismiss() }
        binding.tvBookNoteSave.setOnClickListener {
            val text = binding.etBookNote.text.toString().trim()
            if (text.isEmpty()) {
                ArkToastUtils.showToast("请输入笔记内容")
            } else {
                onSave(text)
                dismiss()
            }
        }
    }
}
