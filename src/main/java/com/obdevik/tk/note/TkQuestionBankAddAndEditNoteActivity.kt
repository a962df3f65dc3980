/*
 * Lets the user write or edit a question-bank note of up to 300 characters and submit it through
 * TkNoteModel. onCreate reads a QuestionBankNoteAdd from the intent: an id of 0 means a new note
 * sent with postQuestionBankNoteAdd, any other id prefills the text and saves with
 * putQuestionBankNote. A TextWatcher trims input, updates the counter and button, and arms the
 * submit click. When onNoteAddAndEditLiveData emits anything but -1, a ReferNoteContent event goes
 * out on EventBus and the screen closes.
 */
package com.obdevik.tk.note

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.keyboard.showKeyboard
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.databinding.ActivityTkQuestionBankAddAndEditNoteBinding
import com.obdevik.tk.event.ReferNoteContent
import com.obdevik.tk.model.QuestionBankNoteAdd
import org.greenrobot.eventbus.EventBus

class TkQuestionBankAddAndEditNoteActivity :
    BaseMvvmDataBindingActivity<ActivityTkQuestionBankAddAndEditNoteBinding, TkNoteModel>() {
    var mQuestionBankNoteAdd: QuestionBankNoteAdd? = null
    /**
     * Trimming uses this cap, but the counter label below always shows a denominator of 300.
     */
    var mMaxInput: Int = 300
    override fun onBindLayout(): Int {
        return R.layout.activity_tk_question_bank_add_and_edit_note
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The cast is to a non-null type, so starting this screen without the extra throws here.
        mQuestionBankNoteAdd = intent.getSerializableExtra(
            "EXTRA_FIND_TK_QUESTION_BANK_NOTE_ADD"
        ) as QuestionBankNoteAdd

        mBinding.titleBarAddAndEditNote.setOnTitleBarClickListener(this)

        mBinding.etAddAndEditNote.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                val temp: String = mBinding.etAddAndEditNote.text.toString()
                // Cap the note at mMaxInput characters
                if (temp.length > mMaxInput) {
                    mBinding.etAddAndEditNote.setText(temp.substring(0, mMaxInput))
                    mBinding.etAddAndEditNote.setSelection(mMaxInput)
                }
                mBinding.tvAddAndEditNoteNum.text = "${mBinding.etAddAndEditNote.text.toString().length}/300"
                if (mBinding.etAddAndEditNote.text.toString().isNotEmpty()) {
                    mBinding.tvAddAndEditNoteSubmit.setBackgroundResource(R.drawable.shape_solid_ffff7f41_corner_25)
                    // The handler reads the field when clicked, so it submits the current text
                    // rather than the text at registration.
                    mBinding.tvAddAndEditNoteSubmit.clickWithTrigger {
                        // Clearing the field only restyles the button, so this handler can still
                        // fire on empty text.
                        if (TextUtils.isEmpty(mBinding.etAddAndEditNote.text)) {
                            ArkToastUtils.showToast("笔记内容为空")
                        } else {
                            mQuestionBankNoteAdd?.apply {
                                // Id 0 means the note does not exist yet.
                                if (id == 0) {
                                    noteText = mBinding.etAddAndEditNote.text.toString()
                                    mViewModel.postQuestionBankNoteAdd(this)
                                } else {
                                    noteText = mBinding.etAddAndEditNote.text.toString()
                                    mViewModel.putQuestionBankNote(id, noteText)
                                }
                            }
                        }
                    }
                } else {
                    mBinding.tvAddAndEditNoteSubmit.setBackgroundResource(R.drawable.shape_solid_primary2_corner_unselect_25)
                }
            }
        })

        // Runs after the watcher is attached, so the prefilled text also updates the counter and
        // arms the button.
        if (mQuestionBankNoteAdd?.id != 0) {
            mBinding.etAddAndEditNote.setText(mQuestionBankNoteAdd!!.noteText)
        }
        mBinding.etAddAndEditNote.requestFocus()
        mBinding.etAddAndEditNote.setSelection(mBinding.etAddAndEditNote.text!!.length)
        mBinding.etAddAndEditNote.showKeyboard()
    }

    override fun initViewObservable() {
        observe(this, mViewModel.onNoteAddAndEditLiveData) {
            onNoteAddAndEditSuccess(it)
        }
    }

    fun onNoteAddAndEditSuccess(it: Int) {
        // -1 counts as failure and keeps the screen open; any other value is passed into the event
        // with the note id and question id.
        if (it != -1){
            ArkToastUtils.showToast("提交成功")
            EventBus.getDefault().post(ReferNoteContent(mQuestionBankNoteAdd!!.id, mQuestionBankNoteAdd!!.questionId, it, mBinding.etAddAndEditNote.text.toString()))
            finish()
        }
    }

    override fun initData() {
    }

    override fun onBindViewModel(): Class<TkNoteModel> {
        return TkNoteModel::class.java
    }
}
