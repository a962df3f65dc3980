/*
 * Shows the analysis part of a question: the correct answer and the knowledge points it tests.
 * Both constructors inflate the same layout into this view and cache its child views in fields.
 * setData then fills those views from a QuestionAnalyticalQuestion. The knowledge-point names are
 * copied into a reused list, which goes to a new ArkTkQuestionTabAdapter. That adapter runs on a
 * wrapping, left-aligned FlexboxLayoutManager.
 */
package com.obdevik.tk.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkQuestionTabAdapter
import com.obdevik.tk.model.QuestionAnalyticalQuestion
import com.ixnotix.commonui.MediumBoldTextView

class AnalysisView : RelativeLayout {
    /**
     * There is no primary constructor, so this initializer runs after super and before the
     * constructor body. getContext() already returns the context given to super, so the inflate
     * call can use it, and the later assignment stores the same object.
     */
    var mContext: Context? = getContext()

    constructor (context: Context) : super(context) {
        // With attachToRoot true, the layout becomes children of this view and inflate returns
        // this view, so the lookups below search those children. The null initializers declared
        // further down run before this body, so they do not overwrite these assignments.
        mView = LayoutInflater.from(mContext)
            .inflate(R.layout.fragment_ark_tk_question_analysis, this, true)
        tvArkTkQuestionAnalysisAnswerTitle = mView?.findViewById(R.id.tv_ark_tk_question_analysis_answer_title)
        tvArkTkQuestionAnalysisAnswerContent = mView?.findViewById(R.id.tv_ark_tk_question_analysis_answer_content)
        tvArkTkQuestionAnalysisTitle = mView?.findViewById(R.id.tv_ark_tk_question_analysis_title)
        tvArkTkQuestionAnalysisTestSite = mView?.findViewById(R.id.tv_ark_tk_question_analysis_test_site)
        rcvArkTkQuestionAnalysisTestSiteContent = mView?.findViewById(R.id.rcv_ark_tk_question_analysis_test_site_content)
        mContext = context
    }

    /**
     * This is the XML-inflation path. It repeats the first constructor's steps, so the two must be
     * changed together.
     */
    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mView = LayoutInflater.from(mContext)
            .inflate(R.layout.fragment_ark_tk_question_analysis, this, true)
        tvArkTkQuestionAnalysisAnswerTitle = mView?.findViewById(R.id.tv_ark_tk_question_analysis_answer_title)
        tvArkTkQuestionAnalysisAnswerContent = mView?.findViewById(R.id.tv_ark_tk_question_analysis_answer_content)
        tvArkTkQuestionAnalysisTitle = mView?.findViewById(R.id.tv_ark_tk_question_analysis_title)
        tvArkTkQuestionAnalysisTestSite = mView?.findViewById(R.id.tv_ark_tk_question_analysis_test_site)
        rcvArkTkQuestionAnalysisTestSiteContent = mView?.findViewById(R.id.rcv_ark_tk_question_analysis_test_site_content)
        mContext = context
    }

    var mView: View? = null
    var tvArkTkQuestionAnalysisAnswerTitle: MediumBoldTextView? = null
    var tvArkTkQuestionAnalysisAnswerContent: TextView? = null
    var tvArkTkQuestionAnalysisTitle: MediumBoldTextView? = null
    var tvArkTkQuestionAnalysisTestSite: MediumBoldTextView? = null
    var rcvArkTkQuestionAnalysisTestSiteContent: RecyclerView? = null
    var mArkTkQuestionTabAdapter: ArkTkQuestionTabAdapter? = null
    /**
     * This one list object is kept across calls. setData clears and refills it and hands it to the
     * adapter.
     */
    var listQuestionTab: MutableList<String> = mutableListOf()


    /**
     * Each call builds a new layout manager and adapter, so the method can be called again for
     * another question.
     */
    fun setData(question: QuestionAnalyticalQuestion) {
        if (!TextUtils.isEmpty(question.trueAnswer)) {
            tvArkTkQuestionAnalysisAnswerTitle?.visibility = VISIBLE
            var trueAnswer: String? = question.trueAnswer
            // For questionType 4, "T" is shown as 正确 and "F" as 错误. For example, type 4 with "F"
            // shows 错误. Any other type or value is shown as stored.
            if (question.questionType==4){
                if (question.trueAnswer=="T"){
                    trueAnswer = "正确"
                }else if (question.trueAnswer=="F"){
                    trueAnswer = "错误"
                }
            }
            tvArkTkQuestionAnalysisAnswerContent?.text = trueAnswer
        } else {
            // Only the title is hidden here, and the content view's text is left as it was.
            tvArkTkQuestionAnalysisAnswerTitle?.visibility = GONE
        }
        val flexLayoutManager = FlexboxLayoutManager(mContext)
        //设置主轴排列方式-水平
        flexLayoutManager.flexDirection = FlexDirection.ROW
        //设置是否换行
        flexLayoutManager.flexWrap = FlexWrap.WRAP
        //设置主轴内容对齐方式-左对齐
        flexLayoutManager.justifyContent = JustifyContent.FLEX_START
        //列表显示对应知识点
        listQuestionTab.clear()
        // A null list and an empty list both hide the test-site title. The cleared list is still
        // passed to the adapter, so no tags from an earlier question stay on screen.
        val list = question.knowledgeTreeVOList
        if (list != null) {
            if (list.size > 0) {
                tvArkTkQuestionAnalysisTestSite?.visibility = VISIBLE
                listQuestionTab.clear()
                for (knowledgeTreeVOListBean in list) {
                    listQuestionTab.add(knowledgeTreeVOListBean.name)
                }
            } else {
                tvArkTkQuestionAnalysisTestSite?.visibility = GONE
            }
        } else {
            tvArkTkQuestionAnalysisTestSite?.visibility = GONE
        }
        mArkTkQuestionTabAdapter = ArkTkQuestionTabAdapter()
        rcvArkTkQuestionAnalysisTestSiteContent?.adapter = mArkTkQuestionTabAdapter
        rcvArkTkQuestionAnalysisTestSiteContent?.layoutManager = flexLayoutManager
        // The adapter receives the shared list object itself.
        mArkTkQuestionTabAdapter?.setNewData(listQuestionTab)
    }
}
