/*
 * Bottom dialog for typing a study note of at most 200 characters and passing it to a result
 * listener. The init block pins the window full-width to the bottom and wires the confirm button
 * to onClick. It also adds a watcher that cuts overlong text and updates the remaining-count
 * label. The confirm button and the keyboard's Done action both go through submitContent, which
 * rejects empty text with a toast and otherwise delivers the text and dismisses. show raises the
 * keyboard shortly after opening, and dismiss lowers it before closing.
 */
package com.obdevik.record.view

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.ccvideo.R
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ThreadUtils
import com.ixnotix.commonui.MediumBoldTextView
import com.ixnotix.commonui.listener.OnDialogResultListener

/**
 * 输入笔记弹框
 */
class VideoMarkInputDialog(context: Context) : Dialog(context, R.style.BottomEnterDialogStyle),
    View.OnClickListener {
    var onDialogResultListener: OnDialogResultListener? = null
        /**
         * Renames the generated JVM setter so it does not clash with the explicit
         * setOnDialogResultListener below, which would otherwise have the same JVM signature.
         */
        @JvmName("assignOnDialogResultListener") set

    // The call form the players use.
    fun setOnDialogResultListener(listener: OnDialogResultListener?) {
        onDialogResultListener = listener
    }
    var mEtStudyNoteInput: EditText? = null
    var mTvStudyNoteInputNum: TextView? = null
    private val maxInput: Short = 200

    override fun show() {
        WindowShowInjector.dialogShow(this)
        super.show()
        // Opens the soft keyboard on the note field 100 ms after show has been issued, on the UI
        // thread.
        ThreadUtils.runOnUiThread({
            KeyboardUtils.showSoftInput(mEtStudyNoteInput!!)
        }, 100)
    }

    init {
        setContentView(R.layout.dialog_video_mark_edit)
        val dialogWindow = window
        val lp = dialogWindow!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = lp
        findViewById<MediumBoldTextView>(R.id.tv_study_note_confirm).setOnClickListener(this)
        mEtStudyNoteInput = findViewById(R.id.et_study_note_input)
        mTvStudyNoteInputNum = findViewById(R.id.tv_study_note_input_num)
        mEtStudyNoteInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val contentTrim = mEtStudyNoteInput!!.text.toString()
                // Pasting 250 characters keeps the first 200 and puts the cursor at the end.
                // setText re-enters this watcher, which then sees exactly 200, skips the cut and
                // shows 0 remaining.
                if (contentTrim.length > maxInput) {
                    mEtStudyNoteInput!!.setText(contentTrim.substring(0, maxInput.toInt()))
                    mEtStudyNoteInput!!.setSelection(maxInput.toInt())
                }
                if (mTvStudyNoteInputNum != null) {
                    mTvStudyNoteInputNum!!.text =
                        (maxInput - mEtStudyNoteInput!!.text.toString().length).toString()
                }
            }
        })
        // Done submits and consumes the action, while any other action returns false so the
        // default handling still runs.
        mEtStudyNoteInput!!.setOnEditorActionListener(TextView.OnEditorActionListener { v1, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitContent()
                return@OnEditorActionListener true
            }
            false
        })
    }

    fun submitContent() {
        // Empty text leaves the dialog open and the listener uncalled.
        if (TextUtils.isEmpty(mEtStudyNoteInput?.getText().toString())) {
            ArkToastUtils.showToast("请输入内容")
            return
        }
        if (onDialogResultListener != null) {
            onDialogResultListener!!.onDialogResult(mEtStudyNoteInput?.getText().toString())
        }
        dismiss()
    }

    override fun onClick(view: View?) {
        ViewClickInjector.viewOnClick(this, view)
        when (view?.id) {
            R.id.tv_study_note_confirm -> {
                submitContent()
            }
        }
    }

    override fun dismiss() {
        // Hides the keyboard from the note field before the window closes, on every dismissal path
        // including a successful submit.
        KeyboardUtils.hideSoftInput(mEtStudyNoteInput!!)
        super.dismiss()
    }
}
