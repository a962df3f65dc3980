/*
 * Renders each VideoMark as a note row in a list. Each row shows an "offset/total" time label, an
 * optional screenshot, optional text and a type icon. convert builds the row every time it is
 * bound and wires its buttons. deleteStudyNote and editStudyNote open dialogs and, on
 * confirmation, change the adapter's data and report the mark to onIStudyNoteVideoListener, which
 * also gets play requests from the time label. The listener is optional, and every call to it is
 * skipped while it is null.
 */
package com.obdevik.ark.note

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.ark.R
import com.obdevik.ccvideo.model.UserNotes
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.PictureUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.livemodule.utils.TimeUtil
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.ixnotix.commonui.listener.OnDialogResultListener
import com.makeramen.roundedimageview.RoundedImageView
import com.qh.tool.glide.loadImage

class StudyNoteVideoListAdapter :
    BaseQuickAdapter<VideoMark, BaseViewHolder>(R.layout.item_study_note_video) {
    /**
     * Set by the host to receive play, edit and delete events; this adapter always passes null as
     * the UserNotes argument.
     */
    var onIStudyNoteVideoListener: IStudyNoteVideoListener? = null

    override fun convert(helper: BaseViewHolder?, item: VideoMark?) {
        helper?.apply {
            // timeOffset and videoTime are multiplied by 1000 before formatting, so they are
            // handled as seconds; for example 90 and 600 are formatted as 90000 ms and 600000 ms
            // and joined by a slash.
            setText(
                R.id.tv_note_video_mark_duration_position,
                "${TimeUtil.getFormatTime2(item!!.timeOffset * 1000L)}/${TimeUtil.getFormatTime2(item.videoTime * 1000L)}"
            )
            val mImgScreenshot = getView<RoundedImageView>(R.id.img_note_video_mark_screenshot)
            val mClStudyNoteContainer = getView<ConstraintLayout>(R.id.cl_note_video_mark)
            // The margin is written on both branches because rows are recycled: the last row gets
            // a 0dp bottom margin and every other row 12dp, so a view reused from a middle row
            // does not keep its 12dp at the end.
            if (position == data.size - 1) {
                val params = mClStudyNoteContainer.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = (0f).dp2Px().toInt()
                mClStudyNoteContainer.layoutParams = params
            } else {
                val params = mClStudyNoteContainer.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = (12f).dp2Px().toInt()
                mClStudyNoteContainer.layoutParams = params
            }
            // With the library's setGone, false makes the view GONE and true makes it visible.
            if (TextUtils.isEmpty(item.imageAddress)) {
                setGone(R.id.img_note_video_mark_screenshot, false)
                //调整内容与时间位置
                val mClStudyNote = getView<ConstraintLayout>(R.id.cl_note_video_mark)
                // Clones the current constraints, changes only the time label's top link to the
                // bottom of the content text, then applies them; the gap is 35dp when there is no
                // content and 10dp otherwise.
                val constraintSet = ConstraintSet()
                constraintSet.clone(mClStudyNote)
                if (TextUtils.isEmpty(item.content)) {
                    constraintSet.connect(
                        R.id.tv_note_video_mark_duration_position,
                        ConstraintSet.TOP,
                        R.id.tv_note_video_mark_content,
                        ConstraintSet.BOTTOM,
                        (35f).dp2Px().toInt()
                    )
                } else {
                    constraintSet.connect(
                        R.id.tv_note_video_mark_duration_position,
                        ConstraintSet.TOP,
                        R.id.tv_note_video_mark_content,
                        ConstraintSet.BOTTOM,
                        (10f).dp2Px().toInt()
                    )
                }
                constraintSet.applyTo(mClStudyNote)
            } else {
                setGone(R.id.img_note_video_mark_screenshot, true)
                mImgScreenshot.loadImage(
                    mContext,
                    item.imageAddress,
                    R.mipmap.iqh_placeholder_375x250
                )
                // Tapping the screenshot opens a preview of a one-item list, starting at index 0,
                // in the current activity.
                mImgScreenshot.clickWithTrigger {
                    val previewList = mutableListOf<String>()
                    previewList.add(item.imageAddress)
                    PictureUtils.picturePreview(
                        BaseApplication.currentActivity(),
                        0,
                        previewList
                    )
                }
            }
            // The content group is hidden when content is empty, which is the case where the
            // larger 35dp gap above is used.
            if (TextUtils.isEmpty(item.content)) {
                setGone(R.id.group_note_video_mark_content, false)
            } else {
                setGone(R.id.group_note_video_mark_content, true)
                setText(R.id.tv_note_video_mark_content, item.content)
            }
            // Any type that is not one of the three constants falls back to the same icon as
            // STUDY_NOTE_CUSTOMIZATION.
            when (item.type) {
                VideoMark.STUDY_NOTE_FOCUS -> {
                    setImageResource(
                        R.id.img_note_video_mark_type,
                        R.mipmap.ic_video_mark_keynote
                    )
                }
                VideoMark.STUDY_NOTE_DOUBT -> {
                    setImageResource(
                        R.id.img_note_video_mark_type,
                        R.mipmap.ic_video_mark_doubtful_point
                    )
                }
                VideoMark.STUDY_NOTE_CUSTOMIZATION -> {
                    setImageResource(
                        R.id.img_note_video_mark_type,
                        R.mipmap.ic_video_mark_customization
                    )
                }
                else -> {
                    setImageResource(
                        R.id.img_note_video_mark_type,
                        R.mipmap.ic_video_mark_customization
                    )
                }
            }
            // Click handlers are set again on every bind and capture this item and the position it
            // was bound at.
            val mImgDelete = getView<ImageView>(R.id.img_note_video_mark_delete)
            mImgDelete.clickWithTrigger {
                deleteStudyNote(item, position)
            }

            val mImgEdit = getView<ImageView>(R.id.img_note_video_mark_edit)
            mImgEdit.clickWithTrigger {
                editStudyNote(item, position)
            }
            val mTvDurationPosition =
                getView<TextView>(R.id.tv_note_video_mark_duration_position)
            mTvDurationPosition.clickWithTrigger {
                onIStudyNoteVideoListener?.playStudyNote(item, null)
            }
        }
    }


    /**
     * Shows a two-button confirm dialog. Cancel only dismisses it; confirm shows a toast, tells
     * the listener, dismisses the dialog and removes the row at position.
     */
    fun deleteStudyNote(videoMark: VideoMark, position: Int) {
        val dialog = TwoButtonDialog(mContext)
        dialog.setTitle("提示")
        dialog.setMargin(DensityUtils.dp2px(mContext, 32f))
        dialog.setContent("确定删除笔记吗 ?")
        dialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onConfirm() {
                ArkToastUtils.showToast("删除成功")
                if (null != onIStudyNoteVideoListener) {
                    onIStudyNoteVideoListener!!.deleteStudyNote(videoMark, null)
                }
                dialog.dismiss()
                // Removing from the adapter's data also notifies the list, so rows after it move
                // up by one position.
                remove(position)
            }


        })
        WindowShowInjector.dialogShow(dialog)
        dialog.show()
    }

    /**
     * The string from the edit dialog replaces the mark's content in place, the row is rebound
     * with notifyItemChanged, and only after that is the listener told.
     */
    fun editStudyNote(videoMark: VideoMark, position: Int) {
        val dialog = StudyNoteEditDialog(mContext)
        dialog.onDialogResultListener = (object : OnDialogResultListener {
            override fun onDialogResult(resultStr: String) {
                videoMark.content = resultStr
                notifyItemChanged(position)
                if (null != onIStudyNoteVideoListener) {
                    onIStudyNoteVideoListener!!.editStudyNote(videoMark, null)
                }
            }
        })
        WindowShowInjector.dialogShow(dialog)
        dialog.show()
        // The input is filled after show(); the safe calls skip this while mEtStudyNoteInput is
        // null, and the cursor goes to the end of the text, e.g. index 5 for a five-character
        // note.
        dialog.mEtStudyNoteInput?.setText(videoMark.content)
        dialog.mEtStudyNoteInput?.setSelection(videoMark.content.length)
    }

    /**
     * For edit and delete, the adapter has already updated its own list before calling these; for
     * play, it does nothing besides the call.
     */
    interface IStudyNoteVideoListener {
        fun playStudyNote(videoMark: VideoMark, userNotes: UserNotes?)

        fun editStudyNote(videoMark: VideoMark, userNotes: UserNotes?)

        fun deleteStudyNote(videoMark: VideoMark, userNotes: UserNotes?)
    }
}
