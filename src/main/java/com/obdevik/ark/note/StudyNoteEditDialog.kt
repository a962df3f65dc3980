/*
 * Collects a note of up to 200 characters in a full-width dialog anchored to the bottom of the
 * screen, with a live character counter. The confirm view and the keyboard's Done action both go
 * through submitContent. submitContent rejects empty text with a toast; otherwise it passes the
 * text to onDialogResultListener, shows a toast and dismisses. show opens the soft keyboard after
 * a short delay, and dismiss hides it before closing, so the keyboard follows the dialog's
 * lifetime.
 */
package com.obdevik.ark.note

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.obdevik.ark.R
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ThreadUtils
import com.ixnotix.commonui.MediumBoldTextView
import com.ixnotix.commonui.listener.OnDialogResultListener

class StudyNoteEditDialog(context: Context) :
    Dialog(context, R.style.BottomEnterDialogStyle), View.OnClickListener {
    var mEtStudyNoteInput: EditText? = null
    var mTvStudyNoteInputNum: TextView? = null
    /**
     * Stored as a Short but compared with Int lengths and widened with toInt() for substring and
     * selection, so pasting 250 characters keeps only the first 200.
     */
    private val maxInput = 200.toShort()

    var onDialogResultListener: OnDialogResultListener? = null

    init {
        setContentView(R.layout.dialog_study_note_edit)
        val localWindow = window
        // The attributes are edited and then assigned back, because only that assignment applies
        // gravity and size to the window.
        val localLayoutParams = localWindow!!.attributes
        localLayoutParams.gravity = Gravity.BOTTOM
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Zeroing the decor padding lets the MATCH_PARENT width reach both screen edges.
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = localLayoutParams
        findViewById<MediumBoldTextView>(R.id.tv_study_note_confirm).setOnClickListener(this)
        mEtStudyNoteInput = findViewById<EditText>(R.id.et_study_note_input)
        mTvStudyNoteInputNum = findViewById<TextView>(R.id.tv_study_note_input_num)
        mEtStudyNoteInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Cut the input back to the limit and keep the cursor at the end
                val s = mEtStudyNoteInput!!.text.toString()
                // setText re-enters afterTextChanged, but the second pass sees exactly 200
                // characters and skips this branch, so there is no loop.
                if (s.length > maxInput) {
                    mEtStudyNoteInput!!.setText(s.substring(0, maxInput.toInt()))
                    mEtStudyNoteInput!!.setSelection(maxInput.toInt())
                }
                // The "/200" text is written out separately from maxInput, so changing the limit
                // means changing both.
                mTvStudyNoteInputNum?.apply {
                    text =
                        "${mEtStudyNoteInput!!.text.toString().length}" + "/200"
                }
            }
        })

        // Returning true consumes Done; any other action returns false and keeps its default
        // handling.
        mEtStudyNoteInput!!.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitContent()
                return@OnEditorActionListener true
            }
            false
        })
    }

    fun submitContent() {
        // isEmpty only checks for zero length, so text made only of spaces is accepted.
        if (TextUtils.isEmpty(mEtStudyNoteInput?.text.toString())){
            ArkToastUtils.showToast("请输入内容")
            return
        }
        // The listener is called before dismiss; if none is set, the text is dropped but the
        // success toast still shows.
        onDialogResultListener?.onDialogResult(mEtStudyNoteInput?.text.toString())
        ArkToastUtils.showToast("编辑成功")
        dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_study_note_confirm -> {
                submitContent()
            }
        }
    }

    override fun show() {
        super.show()
        // The keyboard request is posted with a 100 ms delay instead of running right after
        // super.show().
        ThreadUtils.runOnUiThread({ KeyboardUtils.showSoftInput(mEtStudyNoteInput!!) }, 100)
    }

    override fun dismiss() {
        // The keyboard is hidden while the field is still attached, before the window goes away.
        KeyboardUtils.hideSoftInput(mEtStudyNoteInput!!)
        super.dismiss()
    }
}
