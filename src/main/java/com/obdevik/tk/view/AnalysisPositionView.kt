/*
 * Inflates a layout holding an icon, a card with a RecyclerView list of positions, and an
 * enclosing group. Tapping the icon shows or hides the card. setData fills the adapter and hides
 * the whole group when the list is empty. On a row tap it marks only that row selected, stamps the
 * given question id on it and passes it to the caller. The two constructors run identical setup,
 * and the list stays empty until setData is called.
 */
package com.obdevik.tk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkQuestionAnalysisPositionAdapter
import com.obdevik.tk.adapter.QuestionAnalysisPosition
import com.ixnotix.commonui.view.scardview.SCardView

class AnalysisPositionView : RelativeLayout {

    var mContext: Context? = null
    var mView: View? = null
    var mImaQuestionAnalysisPositionPosition: ImageView? = null
    var mCvQuestionAnalysisPositionList: SCardView? = null
    var mRcvQuestionAnalysisPositionList: RecyclerView? = null
    var mGroupQuestionAnalysisPosition: LinearLayout? = null
    var mArkTkQuestionAnalysisPositionAdapter: ArkTkQuestionAnalysisPositionAdapter? = null


    constructor(context: Context) : super(context) {
        mContext = getContext()
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_ark_tk_question_analysis_position, this, true)
        mImaQuestionAnalysisPositionPosition = mView!!.findViewById(R.id.img_question_analysis_position);
        mCvQuestionAnalysisPositionList = mView!!.findViewById(R.id.cv_question_analysis_position_list)
        mRcvQuestionAnalysisPositionList = mView!!.findViewById(R.id.rcv_question_analysis_position)
        mGroupQuestionAnalysisPosition = mView!!.findViewById(R.id.ll_analysis_position)
        // Toggles the position list on each tap
        mImaQuestionAnalysisPositionPosition?.clickWithTrigger {
            // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE, so starting from
            // GONE two taps return to GONE.
            mCvQuestionAnalysisPositionList?.visibility =

                if (mCvQuestionAnalysisPositionList!!.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE

                }
        }

        // With no orientation given, the manager lays rows out vertically.
        mRcvQuestionAnalysisPositionList?.layoutManager = LinearLayoutManager(mContext)
        mArkTkQuestionAnalysisPositionAdapter = ArkTkQuestionAnalysisPositionAdapter()
        mRcvQuestionAnalysisPositionList?.adapter = mArkTkQuestionAnalysisPositionAdapter
        // getContext() already returns the context passed to super, so this assignment leaves
        // mContext unchanged.
        mContext = context
    }

    /**
     * Used when the view is inflated from XML; it repeats the code-only constructor's setup step
     * for step.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = getContext()
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_ark_tk_question_analysis_position, this, true)
        mImaQuestionAnalysisPositionPosition = mView!!.findViewById(R.id.img_question_analysis_position);
        mCvQuestionAnalysisPositionList = mView!!.findViewById(R.id.cv_question_analysis_position_list)
        mRcvQuestionAnalysisPositionList = mView!!.findViewById(R.id.rcv_question_analysis_position)
        mGroupQuestionAnalysisPosition = mView!!.findViewById(R.id.ll_analysis_position)
        // Toggles the position list on each tap
        mImaQuestionAnalysisPositionPosition?.clickWithTrigger {
            mCvQuestionAnalysisPositionList?.visibility =

                if (mCvQuestionAnalysisPositionList!!.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE

                }
        }
        mRcvQuestionAnalysisPositionList?.layoutManager = LinearLayoutManager(mContext)
        mArkTkQuestionAnalysisPositionAdapter = ArkTkQuestionAnalysisPositionAdapter()
        mRcvQuestionAnalysisPositionList?.adapter = mArkTkQuestionAnalysisPositionAdapter
        mContext = context
    }

    fun setData(questionId: Int, list: List<QuestionAnalysisPosition>, onItemClick: ((QuestionAnalysisPosition) -> Unit)) {
        mArkTkQuestionAnalysisPositionAdapter?.setNewData(list)
        // Each call replaces the previous listener, and the lambda keeps this call's list and
        // questionId.
        mArkTkQuestionAnalysisPositionAdapter?.setOnItemClickListener { adapter, view, position ->
            for (m_index in list.indices) {
                list[m_index].isSelect = false
            }
            list[position].isSelect = true
            // Setting the same list again makes the adapter redraw its rows so the new highlight
            // shows.
            mArkTkQuestionAnalysisPositionAdapter?.setNewData(list)
            // This writes into the caller's own item object before the callback, so the caller
            // sees the id on that object afterwards.
            list[position].questionId = questionId
            onItemClick.invoke(list[position])
        }
        // An empty list hides the whole group, the toggle icon included, not just the card.
        if (list.size > 0) {
            mGroupQuestionAnalysisPosition?.visibility = View.VISIBLE
        } else {
            mGroupQuestionAnalysisPosition?.visibility = View.GONE
        }
    }
}
