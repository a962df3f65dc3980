/*
 * Binds each UserNotes group to a row with its name, its count and a nested list of its VideoMark
 * entries. Each bind builds a new StudyNoteVideoListAdapter for the nested RecyclerView. Delete,
 * edit and play callbacks from that adapter are forwarded to onIStudyNoteVideoListener, with the
 * group item in place of the note argument. This adapter only reads isExpand and never changes it;
 * tapping the row's click view just reports the position to itemOnClick.
 */
package com.obdevik.ark.note

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.ccvideo.model.UserNotes
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.common.utils.ext.clickWithTrigger

class StudyNoteListAdapter(val itemOnClick: (position: Int) -> Unit) :
    BaseQuickAdapter<UserNotes, BaseViewHolder>(R.layout.item_study_note) {

    var onIStudyNoteVideoListener: StudyNoteVideoListAdapter.IStudyNoteVideoListener? = null

    override fun convert(helper: BaseViewHolder?, item: UserNotes?) {
        helper?.setText(R.id.tv_study_note_name, item?.nodeName)
        helper?.setText(R.id.tv_study_note_num, "${item?.count}条")
        val ivExpand = helper?.getView<ImageView>(R.id.iv_study_note_expand)
        val tvOnClick = helper?.getView<TextView>(R.id.tv_study_note_onclick)
        val rcvVideoList = helper?.getView<RecyclerView>(R.id.rcv_study_note_video_list)
        // The position is read when the click happens, not at bind time, so it reflects any moves
        // since the row was bound.
        tvOnClick?.clickWithTrigger {
            itemOnClick(helper!!.position)
        }

        // For this helper, true means visible: an expanded group shows its nested list and the
        // collapse icon.
        if (item!!.isExpand) {
            helper?.setGone(R.id.rcv_study_note_video_list, true)
            helper?.setImageResource(R.id.iv_study_note_expand, R.mipmap.ic_study_note_collapse)
        } else {
            helper?.setGone(R.id.rcv_study_note_video_list, false)
            helper?.setImageResource(R.id.iv_study_note_expand, R.mipmap.ic_study_note_expand)
        }
        // A new nested adapter and listener are created on every bind, so nothing carries over
        // from a recycled row.
        var studyNoteVideoListAdapter = StudyNoteVideoListAdapter()
        rcvVideoList?.layoutManager = LinearLayoutManager(mContext)
        rcvVideoList?.adapter = studyNoteVideoListAdapter
        studyNoteVideoListAdapter.onIStudyNoteVideoListener = (object :
            StudyNoteVideoListAdapter.IStudyNoteVideoListener {
            override fun deleteStudyNote(videoMark: VideoMark, note: UserNotes?) {
                // The count is updated only on this item and its label. When it drops from 1 to 0,
                // the whole group row is removed, and the listener is still notified afterwards.
                item.count--
                helper?.setText(R.id.tv_study_note_num, "${item.count}条")
                if (item.count == 0) {
                    remove(helper!!.position)
                }
                onIStudyNoteVideoListener?.deleteStudyNote(videoMark, item)
            }

            override fun editStudyNote(videoMark: VideoMark, note: UserNotes?) {
                onIStudyNoteVideoListener?.editStudyNote(videoMark, item)
            }

            override fun playStudyNote(videoMark: VideoMark, note: UserNotes?) {
                onIStudyNoteVideoListener?.playStudyNote(videoMark, item)
            }
        })
        // With no marks, the nested adapter gets a new empty list instead of the item's own list.
        if (item.listVideoMark.size > 0) {
            studyNoteVideoListAdapter.setNewData(item.listVideoMark)
        } else {
            var listVV = arrayListOf<VideoMark>()
            studyNoteVideoListAdapter.setNewData(listVV)
        }
    }
}
