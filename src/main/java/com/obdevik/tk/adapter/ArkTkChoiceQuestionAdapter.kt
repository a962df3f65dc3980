/*
 * Binds one answer option of a question: an option label, a status icon, and the option body,
 * which a RichTextView renders as maths text sized to the screen. The item's type decides whether
 * the label or the icon appears and which colours are used, while questionType 4 blanks the label.
 */
package com.obdevik.tk.adapter

import android.util.DisplayMetrics
import android.util.Log
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.utils.DensityUtils
import com.obdevik.tk.R
import com.obdevik.tk.TkChoiceQuestion
import com.obdevik.tk.view.formula.RichTextView

class ArkTkChoiceQuestionAdapter(var listener: IArkTkChoiceQuestionListener, var questionType: Int = 0) : BaseQuickAdapter<TkChoiceQuestion, BaseViewHolder>(
    R.layout.item_ark_tk_choice_question) {
    /**
     * Receives only the tapped row's position, so the receiver must look the option up in its own
     * data.
     */
    interface IArkTkChoiceQuestionListener {
        fun onChoiceQuestionItem(position : Int)
    }

    override fun convert(helper: BaseViewHolder?, item: TkChoiceQuestion?) {
        val dm: DisplayMetrics = BaseApplication.appContext.getResources().getDisplayMetrics()
        val screenWidth: Int = dm.widthPixels
        // Body width is the screen width minus 100dp; if dp2px returns 300 for 100dp, a 1080px
        // screen gives 780px.
        val mathViewWidth = screenWidth - DensityUtils.dp2px(BaseApplication.appContext, 100f)
        val mathView: RichTextView? = helper?.getView(R.id.tv_ark_tk_choice_question_name)
        if(questionType == 4){
            //不显示OPTION选项
            helper?.setText(R.id.tv_ark_tk_choice_question_option, "")
        }else{
            helper?.setText(R.id.tv_ark_tk_choice_question_option, item?.option)
        }
        // Label and icon are both hidden first, so each branch turns on only what it needs and no
        // recycled row keeps the last row's visibility.
        helper?.setVisible(R.id.tv_ark_tk_choice_question_option,false)
        helper?.setVisible(R.id.img_ark_tk_choice_question_option,false)
        when(item?.type){
            // Type 3 shows the label and draws both label and body in the primary colour; types 1
            // and 2 show only the icon, and any other type shows the label in neutral colours.
            3 -> {
                helper?.setVisible(R.id.tv_ark_tk_choice_question_option,true)
                helper?.setBackgroundRes(R.id.cl_ark_tk_choice_question_root, R.drawable.shape_solid_0dff6c02_corner_8)
                helper?.setTextColor(R.id.tv_ark_tk_choice_question_option, ContextCompat.getColor(BaseApplication.appContext, R.color.colorPrimary))
                helper?.setTextColor(R.id.tv_ark_tk_choice_question_name, ContextCompat.getColor(BaseApplication.appContext, R.color.colorPrimary))
            }
            //正确
            1 -> {
                helper?.setVisible(R.id.img_ark_tk_choice_question_option,true)
                helper?.setImageResource(R.id.img_ark_tk_choice_question_option,R.mipmap.ic_ark_tk_option_true)
                helper?.setBackgroundRes(R.id.cl_ark_tk_choice_question_root, R.drawable.shape_solid_ffdcf7ef_corner_8)
                helper?.setTextColor(R.id.tv_ark_tk_choice_question_name, ContextCompat.getColor(BaseApplication.appContext, R.color.public_text3))
            }
            //错误
            2 -> {
                helper?.setVisible(R.id.img_ark_tk_choice_question_option,true)
                helper?.setImageResource(R.id.img_ark_tk_choice_question_option,R.mipmap.ic_ark_tk_option_error)
                helper?.setBackgroundRes(R.id.cl_ark_tk_choice_question_root, R.drawable.shape_solid_ffffe8e6_corner_8)
                helper?.setTextColor(R.id.tv_ark_tk_choice_question_name, ContextCompat.getColor(BaseApplication.appContext, R.color.public_text3))
            }
            else -> {
                helper?.setVisible(R.id.tv_ark_tk_choice_question_option,true)
                helper?.setBackgroundRes(R.id.cl_ark_tk_choice_question_root, R.drawable.shape_solid_fff8f9fa_corner_8)
                helper?.setTextColor(R.id.tv_ark_tk_choice_question_option, ContextCompat.getColor(BaseApplication.appContext, R.color.public_text3))
                helper?.setTextColor(R.id.tv_ark_tk_choice_question_name, ContextCompat.getColor(BaseApplication.appContext, R.color.public_text3))
            }
        }
        // Throws if item is null; every \bm command in the text is rewritten to \boldsymbol before
        // rendering, so \bm{x} becomes \boldsymbol{x}.
        val choiceHtmlStr = item!!.name.replace("\\bm", "\\boldsymbol")
        try {
            // The position is read from the holder when the tap happens, so it follows the row's
            // current place in the list.
            mathView?.setMathTextAndOnClick(choiceHtmlStr, {listener.onChoiceQuestionItem(helper!!.position)},mathViewWidth)
        } catch (e: Exception) {
            // If rendering throws, the raw text is shown as plain text and the same tap handling
            // is attached directly to the view.
            Log.e("ArkTkChoiceQuestion", "Failed to render option content", e)
            mathView?.text = choiceHtmlStr
            mathView?.setOnClickListener { listener.onChoiceQuestionItem(helper!!.position) }
        }
    }
}
