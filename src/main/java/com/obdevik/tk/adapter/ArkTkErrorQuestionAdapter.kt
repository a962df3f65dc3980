/*
 * Lists wrong or collected questions, rendering each title as math-capable rich text plus its type
 * name and a count, and passing taps on the title or the row to the listener as positions. type
 * picks the mode: ERROR shows the count group, while COLLECT hides it and may show a business-line
 * label instead. Fill-in-the-blank questions (type 23) are first run through blankData.
 */
package com.obdevik.tk.adapter

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.R
import com.obdevik.tk.fragment.makequestion.ArkTkFillBlankFragment
import com.obdevik.tk.model.QuestionBankErrorInfo
import com.obdevik.tk.view.formula.RichTextView
import java.util.regex.Matcher

/**
 *错题库 adapter，格式一样就使用到了收藏
 */
class ArkTkErrorQuestionAdapter(
    var listener: IArkTkErrorQuestionListener,
    var type: Int = ERROR
) :
    BaseQuickAdapter<QuestionBankErrorInfo, BaseViewHolder>(R.layout.item_ark_tk_error_question) {
    companion object {
        var ERROR = 0//来自错题
        var COLLECT = 1//来自收藏
    }

    override fun convert(helper: BaseViewHolder?, item: QuestionBankErrorInfo?) {

        val tvTitleContent = helper?.getView<RichTextView>(R.id.tv_error_question_title)
        val clRoot = helper?.getView<ConstraintLayout>(R.id.cl_error_question_root)
        //防止文本移动
        tvTitleContent?.movementMethod = null
        // Cleared first so a recycled row never keeps the previous question's title when this item
        // has none.
        tvTitleContent?.text = ""

        tvTitleContent?.clickWithTrigger {
            listener.onErrorQuestionItem(helper!!.position)
        }

        clRoot?.clickWithTrigger { listener.onErrorQuestionItem(helper!!.position) }

        // If item is null, toString gives the text "null", which is not empty; htmlTitle is then
        // null and the inner check skips it.
        if (!TextUtils.isEmpty(item?.mainContent.toString())) {
            var htmlTitle = item?.mainContent
            if (item != null && item.questionType == 23) {
                //变成填空类型
                htmlTitle = blankData(item.mainContent)
            }

            if (!TextUtils.isEmpty(htmlTitle)) //标题
                tvTitleContent?.setMathText(htmlTitle)
        }

        helper?.setText(R.id.tv_error_question_person_type, item?.questionTypeName)
        helper?.setText(R.id.tv_error_question_num, item?.number.toString())
        // setGone(id, true) makes the view visible, so the count group appears only in ERROR mode.
        if (type == ERROR) {
            helper?.setGone(R.id.group_error_question_num, true)
        } else {
            // In COLLECT mode the label is shown only for these two business lines and hidden for
            // any other.
            if (item != null&& item.businessLine == TkBusinessLineEnum.TK_BUSINESS_CURRICULUM.type) {
                helper?.setText(R.id.tv_error_question_person_business_line, "试卷练习")
                helper?.setGone(R.id.tv_error_question_person_business_line, true)
            } else if (item != null&& item.businessLine == TkBusinessLineEnum.ACADEMIC_ANALYSIS.type) {
                helper?.setText(R.id.tv_error_question_person_business_line, "薄弱点练习")
                helper?.setGone(R.id.tv_error_question_person_business_line, true)
            }else
                helper?.setGone(R.id.tv_error_question_person_business_line, false)
            helper?.setGone(R.id.group_error_question_num, false)
        }
    }

    /**
     * 填空类型做数据转换
     */
    fun blankData(mainContent: String): String {
        // Cuts the text at each match of the shared blank pattern, keeping the text before each
        // match and adding a marker numbered from 1. For example, "A", match, "B", match, "C"
        // becomes "A（ 1 ）B（ 2 ）C". With no match the input comes back whole, and an empty input
        // gives "".
        val blankMumberResutlt = mainContent

        var matcher: Matcher?
        matcher = ArkTkFillBlankFragment.mBlankPattern.matcher(blankMumberResutlt)

        var result = ""
        var start = 0
        var end = 0
        var index = 1
        while (matcher.find()) {
            end = matcher.start()

            // A match at the very start or right after the previous one has no text before it, so
            // only the marker is added.
            if (end - start == 0) {
                result += "（ $index ）"
            } else {
                val substring: String =
                    blankMumberResutlt.substring(start, matcher.start())
                result += "$substring（ $index ）"
            }
            index++
            start = matcher.end()
        }

        //不等说明最后面还有字符串
        if (start != blankMumberResutlt.length) {
            val substring = blankMumberResutlt.substring(start)
            result += substring
        }
        return result
    }

     /**
      * Implemented by the host to receive the adapter position of a tapped row.
      */
     interface IArkTkErrorQuestionListener {
        fun onErrorQuestionItem(position :Int)
    }
}
