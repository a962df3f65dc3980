/*
 * Renders one analysis field of a question inside a fixed inflated layout, in one of two modes:
 * the full content for members, or a locked preview with a prompt to join for everyone else. Both
 * constructors inflate the same layout and cache its child views in fields. setFieldType then does
 * the work in three steps. It picks which cards are visible and fills them for the field type,
 * sets a title and left icon for that type, and finally attaches tap handlers. The view can be
 * rebound by calling setFieldType again because each call first hides the optional children.
 */
package com.obdevik.tk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.mathweb.MathView
import com.obdevik.common.ui.OpenMemberDialog
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.R
import com.obdevik.tk.enumbean.QuestionFieldTypeEnum
import com.obdevik.tk.fragment.makequestion.tab.adapter.ArkTkWordListAdapter
import com.obdevik.tk.fragment.makequestion.tab.adapter.TkWord
import com.obdevik.tk.model.FieldsExtensionVOS
import com.obdevik.tk.view.formula.RichTextView

class TkQuestionAnalysisMemberView : RelativeLayout {

    /**
     * Replaced by a new instance on each member vocabulary bind, so it only holds words from the
     * latest call.
     */
    var mArkTkWordListAdapter: ArkTkWordListAdapter? = null
    /**
     * Initialised from the view's own context, which exists because the super constructor has
     * already run. Inflation reads it before the constructor body assigns the parameter.
     */
    var mContext: Context? = context
    var mView: View? = null
    var mTvQuestionAnalysisMemberTitle: TextView? = null
    var mTvQuestionAnalysisMemberContent: RichTextView? = null
    var mTvQuestionAnalysisMemberMessage: TextView? = null
    var mClQuestionAnalysisMemberRoot: ConstraintLayout? = null
    var mClQuestionAnalysisOneSampleThree: ConstraintLayout? = null
    var mHtmlQuestionAnalysisMember: MathView? = null
    var mGroupQuestionAnalysisMember: Group? = null
    var mRcvCompositionVocabulary: RecyclerView? = null
    /**
     * Runs only when a member taps the one-example-three card. It stays a no-op until the caller
     * assigns it, and it should be set before that tap.
     */
    var mOneSampleThreeOnClick: (() -> Unit) = {}

    constructor(context: Context) : super(context) {
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // the inflated children.
        mView =
            LayoutInflater.from(mContext).inflate(R.layout.view_tk_question_analysis_member_view, this, true)
        mTvQuestionAnalysisMemberTitle = mView?.findViewById(R.id.tv_question_analysis_member_title)
        mTvQuestionAnalysisMemberContent = mView?.findViewById(R.id.tv_question_analysis_member_content)
        mTvQuestionAnalysisMemberMessage = mView?.findViewById(R.id.tv_question_analysis_member_message)
        mClQuestionAnalysisMemberRoot = mView?.findViewById(R.id.cl_question_analysis_member_root)
        mClQuestionAnalysisOneSampleThree = mView?.findViewById(R.id.cl_question_analysis_one_sample_three)
        mHtmlQuestionAnalysisMember = mView?.findViewById(R.id.math_view_question_analysis)
        mGroupQuestionAnalysisMember = mView?.findViewById(R.id.group_question_analysis_member)
        mRcvCompositionVocabulary = mView?.findViewById(R.id.rcv_composition_vocabulary)
        mContext = context
    }

    /**
     * Used when the view is declared in XML. It repeats the inflate-and-lookup steps of the
     * one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mView =
            LayoutInflater.from(mContext).inflate(R.layout.view_tk_question_analysis_member_view, this, true)
        mTvQuestionAnalysisMemberTitle = mView?.findViewById(R.id.tv_question_analysis_member_title)
        mTvQuestionAnalysisMemberContent = mView?.findViewById(R.id.tv_question_analysis_member_content)
        mTvQuestionAnalysisMemberMessage = mView?.findViewById(R.id.tv_question_analysis_member_message)
        mClQuestionAnalysisMemberRoot = mView?.findViewById(R.id.cl_question_analysis_member_root)
        mClQuestionAnalysisOneSampleThree = mView?.findViewById(R.id.cl_question_analysis_one_sample_three)
        mHtmlQuestionAnalysisMember = mView?.findViewById(R.id.math_view_question_analysis)
        mGroupQuestionAnalysisMember = mView?.findViewById(R.id.group_question_analysis_member)
        mRcvCompositionVocabulary = mView?.findViewById(R.id.rcv_composition_vocabulary)
        mContext = context
    }

    /**
     * Shows the content card with text rendered as HTML in the MathView.
     */
    private fun showFieldAsHtml(text: String?) {
        // The root card is shown as well because the MathView sits inside it. Both callers reach
        // here after the member path may have hidden the root.
        mClQuestionAnalysisMemberRoot?.visibility = View.VISIBLE
        mHtmlQuestionAnalysisMember?.visibility = View.VISIBLE
        mHtmlQuestionAnalysisMember?.setDisplayText(text)
    }

    /**
     * Binds one field, where isMember chooses between full content and the locked preview. The
     * click handlers attached at the end capture this call's isMember, so the most recent call
     * decides how a later tap behaves.
     */
    fun setFieldType(fieldsExtension: FieldsExtensionVOS, isMember: Boolean) {
        // These four children are hidden up front so nothing from a previous binding stays
        // visible. Every branch below then sets the root card's visibility itself.
        mHtmlQuestionAnalysisMember?.visibility = View.GONE
        mClQuestionAnalysisOneSampleThree?.visibility = View.GONE
        mRcvCompositionVocabulary?.visibility = View.GONE
        mGroupQuestionAnalysisMember?.visibility = View.GONE
        if (isMember) {
            mTvQuestionAnalysisMemberContent?.visibility = View.GONE
            // Members get a plain white card, while non-members get a shaped background drawable
            // below.
            mClQuestionAnalysisMemberRoot?.setBackgroundResource(R.color.white)
            // For a member, one-example-three shows only its own card. Its content is opened
            // through mOneSampleThreeOnClick and is not drawn here.
            if (fieldsExtension.fieldType == QuestionFieldTypeEnum.ONE_EXAMPLE_THREE_QUESTION.type) {
                mClQuestionAnalysisOneSampleThree?.visibility = View.VISIBLE
                mClQuestionAnalysisMemberRoot?.visibility = View.GONE
            } else if (fieldsExtension.fieldType == QuestionFieldTypeEnum.COMPOSITION_VOCABULARY.type) {
                mRcvCompositionVocabulary?.visibility = View.VISIBLE
                mClQuestionAnalysisMemberRoot?.visibility = View.GONE
                // A fresh layout manager is set on each vocabulary bind.
                mRcvCompositionVocabulary?.layoutManager = LinearLayoutManager(mContext)
                // A new adapter is made on every call. It is attached before parsing, so a failed
                // parse never shows the previous words.
                mArkTkWordListAdapter = ArkTkWordListAdapter()
                mRcvCompositionVocabulary?.adapter = mArkTkWordListAdapter
                try {
                    val words = mutableListOf<TkWord>()
                    // A null parse result or a null element throws here. The catch then shows the
                    // field text as rendered HTML instead.
                    val jsonArray = JSON.parseArray(fieldsExtension.fieldText, TkWord::class.java)!!
                    jsonArray.forEach {
                        words.add(it!!)
                    }
                    mArkTkWordListAdapter?.setNewData(words)
                } catch (e: Exception) {
                    // The list is hidden before the HTML fallback so only one form of the words is
                    // visible.
                    mRcvCompositionVocabulary?.visibility = View.GONE
                    showFieldAsHtml(fieldsExtension.fieldText)
                }
            } else {
                showFieldAsHtml(fieldsExtension.fieldText)
            }
        } else {
            // Non-members see the group and the plain content text view in place of the MathView.
            mGroupQuestionAnalysisMember?.visibility = View.VISIBLE
            mTvQuestionAnalysisMemberContent?.visibility = View.VISIBLE
            mClQuestionAnalysisMemberRoot?.setBackgroundResource(R.drawable.shape_ark_tk_analysis_member_bg)
            if (fieldsExtension.fieldType == QuestionFieldTypeEnum.ONE_EXAMPLE_THREE_QUESTION.type) {
                mClQuestionAnalysisMemberRoot?.visibility = View.GONE
                mClQuestionAnalysisOneSampleThree?.visibility = View.VISIBLE
            } else if (fieldsExtension.fieldType == QuestionFieldTypeEnum.COMPOSITION_VOCABULARY.type) {
                // Non-members get a one-word preview, not the full word list.
                val words = mutableListOf<TkWord>()
                try {
                    val jsonArray = JSON.parseArray(fieldsExtension.fieldText, TkWord::class.java)!!
                    jsonArray.forEach {
                        words.add(it!!)
                    }
                    // Non-members only get a preview of the first word
                    if (jsonArray.size > 0) {
                        // For example, a parsed array of two TkWord entries puts only the first
                        // entry's words into the content text. An empty array leaves the content
                        // text as it was.
                        mTvQuestionAnalysisMemberContent?.setMathText(jsonArray[0].words)
                    }
                } catch (e: Exception) {
                    // A parse failure shows the raw field text as-is.
                    mTvQuestionAnalysisMemberContent?.setMathText(fieldsExtension.fieldText)
                }
                mClQuestionAnalysisMemberRoot?.visibility = View.VISIBLE
            } else {
                mClQuestionAnalysisMemberRoot?.visibility = View.VISIBLE
                mTvQuestionAnalysisMemberContent?.setMathText(fieldsExtension.fieldText)
            }
        }
        // Each recognised type sets the title text and a left icon. A type with no match here
        // leaves the title and icon unchanged, whether from the layout or an earlier call.
        if (fieldsExtension.fieldType == QuestionFieldTypeEnum.ONE_EXAMPLE_THREE_QUESTION.type) {
            mTvQuestionAnalysisMemberTitle?.text = "举一反三"
            val mDrawable = resources.getDrawable(R.mipmap.ic_ark_question_analysis_member_one_example_three_question)
            // setCompoundDrawables draws a drawable within its current bounds, so the bounds must
            // be set first. Here they are set to the drawable's minimum size, or nothing would be
            // drawn.
            mDrawable.setBounds(0, 0, mDrawable.minimumWidth, mDrawable.minimumHeight)
            mTvQuestionAnalysisMemberTitle?.setCompoundDrawables(mDrawable, null, null, null)
        } else if (fieldsExtension.fieldType == QuestionFieldTypeEnum.ONE_QUESTION_MULTIPLE_SOLUTIONS.type) {
            mTvQuestionAnalysisMemberTitle?.text = "一题多解"
            val mDrawable =
                resources.getDrawable(R.mipmap.ic_ark_question_analysis_member_one_question_multiple_solutions)
            mDrawable.setBounds(0, 0, mDrawable.minimumWidth, mDrawable.minimumHeight)
            mTvQuestionAnalysisMemberTitle?.setCompoundDrawables(mDrawable, null, null, null)
        } else if (fieldsExtension.fieldType == QuestionFieldTypeEnum.EXAM_POINT_ANALYSIS.type) {
            mTvQuestionAnalysisMemberTitle?.text = "考点解析"
            val mDrawable =
                resources.getDrawable(R.mipmap.ic_ark_question_analysis_member_exam_point_analysis)
            mDrawable.setBounds(0, 0, mDrawable.minimumWidth, mDrawable.minimumHeight)
            mTvQuestionAnalysisMemberTitle?.setCompoundDrawables(mDrawable, null, null, null)
        } else if (fieldsExtension.fieldType == QuestionFieldTypeEnum.DIFFICULT_POINTS.type) {
            mTvQuestionAnalysisMemberTitle?.text = "疑难点"
            val mDrawable =
                resources.getDrawable(R.mipmap.ic_ark_question_analysis_member_difficult_points)
            mDrawable.setBounds(0, 0, mDrawable.minimumWidth, mDrawable.minimumHeight)
            mTvQuestionAnalysisMemberTitle?.setCompoundDrawables(mDrawable, null, null, null)
        } else if (fieldsExtension.fieldType == QuestionFieldTypeEnum.EXAM_TRICKS.type) {
            mTvQuestionAnalysisMemberTitle?.text = "做题技巧"
            val mDrawable =
                resources.getDrawable(R.mipmap.ic_ark_question_analysis_member_exam_tricks)
            mDrawable.setBounds(0, 0, mDrawable.minimumWidth, mDrawable.minimumHeight)
            mTvQuestionAnalysisMemberTitle?.setCompoundDrawables(mDrawable, null, null, null)
        } else if (fieldsExtension.fieldType == QuestionFieldTypeEnum.INTERFERING_ITEMS.type) {
            mTvQuestionAnalysisMemberTitle?.text = "干扰项"
            val mDrawable =
                resources.getDrawable(R.mipmap.ic_ark_tk_interference_term)
            mDrawable.setBounds(0, 0, mDrawable.minimumWidth, mDrawable.minimumHeight)
            mTvQuestionAnalysisMemberTitle?.setCompoundDrawables(mDrawable, null, null, null)
        } else if (fieldsExtension.fieldType == QuestionFieldTypeEnum.COMPOSITION_REFERENCE_TRANSLATION.type) {
            mTvQuestionAnalysisMemberTitle?.text = "参考译文"
            val mDrawable =
                resources.getDrawable(R.mipmap.ic_ark_question_analysis_member_composition_reference_translation)
            mDrawable.setBounds(0, 0, mDrawable.minimumWidth, mDrawable.minimumHeight)
            mTvQuestionAnalysisMemberTitle?.setCompoundDrawables(mDrawable, null, null, null)
        } else if (fieldsExtension.fieldType == QuestionFieldTypeEnum.COMPOSITION_VOCABULARY.type) {
            mTvQuestionAnalysisMemberTitle?.text = "词汇"
            val mDrawable =
                resources.getDrawable(R.mipmap.ic_ark_question_analysis_member_composition_vocabulary)
            mDrawable.setBounds(0, 0, mDrawable.minimumWidth, mDrawable.minimumHeight)
            mTvQuestionAnalysisMemberTitle?.setCompoundDrawables(mDrawable, null, null, null)
        } else if (fieldsExtension.fieldType == QuestionFieldTypeEnum.COMPOSITION_SENTENCE_STRUCTURE.type) {
            mTvQuestionAnalysisMemberTitle?.text = "句型"
            val mDrawable =
                resources.getDrawable(R.mipmap.ic_ark_question_analysis_member_composition_sentence_structure)
            mDrawable.setBounds(0, 0, mDrawable.minimumWidth, mDrawable.minimumHeight)
            mTvQuestionAnalysisMemberTitle?.setCompoundDrawables(mDrawable, null, null, null)
        }
        // This must run after the title chain because the message quotes whatever title text is
        // now set.
        mTvQuestionAnalysisMemberMessage?.text = "开通会员卡即可查看${mTvQuestionAnalysisMemberTitle?.text}等内容~"
        // Tapping the root card opens the member centre, and this happens in member mode too
        // whenever the root card is visible. mContext is non-null here because both constructors
        // assign it.
        mClQuestionAnalysisMemberRoot?.clickWithTrigger {
            WebServiceARouterTurn.getWebService().goToMemberCenter(mContext!!)
        }
        mClQuestionAnalysisOneSampleThree?.clickWithTrigger {
            if (isMember) {
                mOneSampleThreeOnClick.invoke()
            } else {
                // Builds the dialog text around the current title, just as the message line above
                // does.
                val money = StringBuilder()
                money.append("即可享")
                money.append(mTvQuestionAnalysisMemberTitle?.text)
                money.append("等功能，快去开通吧~")
                val mDialog = OpenMemberDialog(mContext!!, money.toString())
                // The dialog is handed to the GrowingIO window-show hook just before show() is
                // called.
                WindowShowInjector.dialogShow(mDialog)
                mDialog.show()
            }
        }
    }
}
