package com.obdevik.ark.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.RadioGroup
import android.widget.TextView
import com.obdevik.ark.R
import com.obdevik.common.config.AppExamTypeHelper

/**
 * Asks which exam year the student prepares for: type 1 is "22考研", type 2 "23考研" (the current one
 * is preselected). [from] tells which tab opened it (1 study, 2 mine).
 */
class ExamTypeSelectDialog(context: Context, val from: Int) : Dialog(context) {

    interface OnClickListener {
        fun onConfirm(type: Int)
        fun onCancel()
    }

    private var listener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_exam_type_select)
        val group = findViewById<RadioGroup>(R.id.rg_exam_type)
        group.check(if (AppExamTypeHelper.isExamType22()) R.id.rb_exam_type_22 else R.id.rb_exam_type_23)
        findViewById<TextView>(R.id.tv_exam_type_confirm).setOnClickListener {
            listener?.onConfirm(if (group.checkedRadioButtonId == R.id.rb_exam_type_22) 1 else 2)
        }
        findViewById<TextView>(R.id.tv_exam_type_cancel).setOnClickListener { listener?.onCancel() }
    }
}
