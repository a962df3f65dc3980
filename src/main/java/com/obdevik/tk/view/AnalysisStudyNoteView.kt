/*
 * A RelativeLayout that shows either a user's study note for a question or an empty placeholder.
 * Both constructors inflate the same layout into this view and cache its child views in the
 * fields. setQuestionBankNote then picks a branch from the note's id. It switches the note group,
 * the empty group and the edit button on or off. It fills the avatar, nickname, formatted time,
 * foldable text and the sensitive-word warning, and passes fold-link clicks to the caller.
 */
package com.obdevik.tk.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getHM
import com.obdevik.common.utils.getYMD3
import com.obdevik.tk.R
import com.obdevik.tk.model.QuestionBankNote
import com.ixnotix.commonui.QFolderTextView
import com.qh.tool.glide.loadImage
import de.hdodenhof.circleimageview.CircleImageView

class AnalysisStudyNoteView : RelativeLayout {
    /**
     * Assigned twice in each constructor; it ends up holding the constructor's context argument.
     */
    var mContext: Context? = null
    var mView: View? = null
    var mTvQuestionAnalysisNoteEdit: TextView? = null
    var mTvQuestionAnalysisNoteSubmit: TextView? = null
    var mGroupQuestionAnalysisEmpty: ConstraintLayout? = null
    var mQuestionAnalysisMyNoteHeadIcon: CircleImageView? = null
    var mQuestionAnalysisMyNoteName: TextView? = null
    var mQuestionAnalysisMyNoteTime: TextView? = null
    var mQuestionAnalysisMyNoteContent: QFolderTextView? = null
    var mQuestionAnalysisMyNoteError: TextView? = null
    var mGroupQuestionAnalysisMyNote: ConstraintLayout? = null

    /**
     * Matches the attrs constructor line for line, so any change to the view lookups must be made
     * in both.
     */
    constructor(context: Context) : super(context) {
        mContext = getContext()
        // With attachToRoot set to true, inflate returns the root, so mView is this layout and the
        // lookups below search the inflated children.
        mView = LayoutInflater.from(getContext())
            .inflate(R.layout.view_ark_tk_question_analysis_study_note, this, true)
        mTvQuestionAnalysisNoteEdit = mView!!.findViewById(R.id.tv_question_analysis_note_edit)
        mTvQuestionAnalysisNoteSubmit = mView!!.findViewById(R.id.tv_question_analysis_submit)
        mGroupQuestionAnalysisEmpty = mView!!.findViewById(R.id.group_question_analysis_empty)
        mQuestionAnalysisMyNoteHeadIcon =
            mView!!.findViewById(R.id.img_question_analysis_my_note_head_icon)
        mQuestionAnalysisMyNoteName = mView!!.findViewById(R.id.tv_question_analysis_my_note_name)
        mQuestionAnalysisMyNoteTime = mView!!.findViewById(R.id.tv_question_analysis_my_note_time)
        mQuestionAnalysisMyNoteContent =
            mView!!.findViewById(R.id.tv_question_analysis_my_note_content)
        mQuestionAnalysisMyNoteError = mView!!.findViewById(R.id.tv_question_analysis_my_note_error)
        mGroupQuestionAnalysisMyNote = mView!!.findViewById(R.id.group_question_analysis_my_note)
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = getContext()
        mView = LayoutInflater.from(getContext())
            .inflate(R.layout.view_ark_tk_question_analysis_study_note, this, true)
        mTvQuestionAnalysisNoteEdit = mView!!.findViewById(R.id.tv_question_analysis_note_edit)
        mTvQuestionAnalysisNoteSubmit = mView!!.findViewById(R.id.tv_question_analysis_submit)
        mGroupQuestionAnalysisEmpty = mView!!.findViewById(R.id.group_question_analysis_empty)
        mQuestionAnalysisMyNoteHeadIcon =
            mView!!.findViewById(R.id.img_question_analysis_my_note_head_icon)
        mQuestionAnalysisMyNoteName = mView!!.findViewById(R.id.tv_question_analysis_my_note_name)
        mQuestionAnalysisMyNoteTime = mView!!.findViewById(R.id.tv_question_analysis_my_note_time)
        mQuestionAnalysisMyNoteContent =
            mView!!.findViewById(R.id.tv_question_analysis_my_note_content)
        mQuestionAnalysisMyNoteError = mView!!.findViewById(R.id.tv_question_analysis_my_note_error)
        mGroupQuestionAnalysisMyNote = mView!!.findViewById(R.id.group_question_analysis_my_note)
        mContext = context
    }

    fun setQuestionBankNote(note: QuestionBankNote, onExpandState: (Boolean) -> Unit) {
        // An id of 0 is the only case treated as "no note"; any other id, negative included, fills
        // in the note.
        if (note.id != 0) {
            //加载数据
            mGroupQuestionAnalysisEmpty?.visibility = View.GONE
            mGroupQuestionAnalysisMyNote?.visibility = View.VISIBLE
            mTvQuestionAnalysisNoteEdit?.visibility = View.VISIBLE

            // Loads with the application context rather than this view's context, and shows
            // default_headicon when the avatar is missing or fails.
            mQuestionAnalysisMyNoteHeadIcon?.loadImage(
                BaseApplication.appContext, note.userAvatar,
                R.mipmap.default_headicon
            )
            mQuestionAnalysisMyNoteName?.text = note.userNick
            // The format pattern is the date pattern and the hour-minute pattern joined by a
            // space; createTime is first converted to a millisecond long.
            mQuestionAnalysisMyNoteTime?.text = DateUtils.getDateTimeFormat(
                getYMD3() + " " + getHM(),
                changeToYMDHMSLong(note.createTime)
            )
            mQuestionAnalysisMyNoteContent?.setText(note.noteText, null)
            mQuestionAnalysisMyNoteContent?.setForbidFold(false)
            // The text folds after 3 lines with "...", followed by an orange expand label.
            mQuestionAnalysisMyNoteContent?.setFoldLine(3)
            mQuestionAnalysisMyNoteContent?.setEllipsize("...")
            mQuestionAnalysisMyNoteContent?.setUnfoldText(" 展开")
            mQuestionAnalysisMyNoteContent?.setFoldColor(Color.parseColor("#FF7F41"))
            // The listener is replaced on every call, so only the most recent onExpandState
            // receives the fold flag.
            mQuestionAnalysisMyNoteContent?.setFolderSpanClickListener { isFolder ->
                onExpandState(isFolder)
            }
            // Visibility is set in both cases so a reused view does not keep a warning from an
            // earlier note.
            if (note.containsSenWords) {//是否包含敏感词
                mQuestionAnalysisMyNoteError?.visibility = View.VISIBLE
            } else {
                mQuestionAnalysisMyNoteError?.visibility = View.GONE
            }
        } else {
            //没有笔记
            mGroupQuestionAnalysisEmpty?.visibility = View.VISIBLE
            mGroupQuestionAnalysisMyNote?.visibility = View.GONE
            mTvQuestionAnalysisNoteEdit?.visibility = View.GONE
        }
    }
}
