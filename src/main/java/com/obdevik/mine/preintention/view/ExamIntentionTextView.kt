/*
 * A compound row view: at construction it reads a left label and an under-line flag from the
 * ExamIntentionTextView styleable attributes, inflates its own layout into itself, then fills the
 * left label and shows or hides the divider. Callers fill the right-side text afterwards with
 * setRightText.
 */
package com.obdevik.mine.preintention.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obdevik.iqh_mine_module.R

class ExamIntentionTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var mLeftName: TextView? = null
    private var mRightName: TextView? = null

    init {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ExamIntentionTextView)
        val leftTextStr = typedArray.getString(R.styleable.ExamIntentionTextView_left_text)
        // The default 0 equals UNDER_LINE_GONE, so the divider stays hidden unless the attribute
        // is set to a nonzero value; for example, 1 shows it.
        val underLineVisible = typedArray.getInt(R.styleable.ExamIntentionTextView_under_line, 0)
        // The values are already copied into locals, so the array can be recycled before the
        // layout is built.
        typedArray.recycle()
        initView(leftTextStr,underLineVisible)
    }

    private fun initView(leftTextStr: String?, underLineVisible: Int) {
        // Passing this with attachToRoot true makes the inflated children direct parts of this
        // ConstraintLayout, and the returned view is this layout itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_exam_intention_text_view, this, true)
       mLeftName = view.findViewById<TextView>(R.id.view_exam_intention_left_name)
        mRightName = view.findViewById<TextView>(R.id.view_exam_intention_right_name)
        val lineView = view.findViewById<View>(R.id.view_exam_intention_line)
        mLeftName?.text=leftTextStr
        if (underLineVisible== UNDER_LINE_GONE){
            lineView.visibility = View.GONE
        }
        else{
            lineView.visibility = View.VISIBLE
        }
    }
    companion object{
        private const val UNDER_LINE_GONE = 0
    }
    /**
     * The right view is looked up during init, so this only works on a fully constructed instance;
     * a null argument clears the text.
     */
    fun setRightText(text:String?){
        mRightName?.text=text
    }

}
