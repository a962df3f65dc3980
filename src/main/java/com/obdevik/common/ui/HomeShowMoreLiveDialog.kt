/*
 * Shows a centered dialog that lists live sessions in a RecyclerView. Tapping a row builds
 * LiveRoomParameters from that entry and the constructor's mOpenCourseRecordId, opens the live
 * video through the video service, and then closes the dialog. The close icon only dismisses. The
 * same liveList is given to the adapter and indexed by the click handler.
 */
package com.obdevik.common.ui

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.obdevik.common.bean.home.HomeLiving
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.iqh_common_module.R

class HomeShowMoreLiveDialog(
    context: Activity,
    mOpenCourseRecordId: Int,
    liveList: MutableList<HomeLiving>
) :
    Dialog(context, R.style.BottomEnterDialogStyle), OnClickListener {
    /**
     * Assigned in init, so it is non-null for the dialog's whole life.
     */
    var mMoreLiveListAdapter: HomeMoreLiveListAdapter? = null

    init {
        setContentView(R.layout.dialog_show_more_live)
        val attr = window!!.attributes
        attr.gravity = Gravity.CENTER
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = attr
        val ivDialogShowMoreLiveClose =
            findViewById<ImageView>(R.id.iv_dialog_show_more_live_close)
        ivDialogShowMoreLiveClose.setOnClickListener(this)
        findViewById<RecyclerView>(R.id.rcv_dialog_show_more_live).layoutManager =
            LinearLayoutManager(context)
        mMoreLiveListAdapter = HomeMoreLiveListAdapter().apply {
            // The click handler indexes liveList directly by adapter position, so each position
            // must map to the same index in that list.
            setNewData(liveList)
        }
        findViewById<RecyclerView>(R.id.rcv_dialog_show_more_live).adapter = mMoreLiveListAdapter
        // The click handler is registered after the adapter is attached and reads liveList by the
        // clicked position.
        mMoreLiveListAdapter!!.setOnItemClickListener { _, _, position ->
            val live = liveList[position]
            val liveRoomParameters =
                LiveRoomParameters().apply {
                    liveName = live.name
                    openCourseRecordId = mOpenCourseRecordId
                    // The chapter comes from the tapped live's curriculumNodeId, while the course
                    // record id is the same for every row.
                    chapterId = live.curriculumNodeId
                    enterVar = "首页"
                }
            // Here context is the Activity passed to the constructor, which shadows the Dialog's
            // own context inside init.
            VideoServiceARouterTurn.getVideoService().goLiveVideo(context, liveRoomParameters)
            // Dismissing after navigation means each row tap opens exactly one live room.
            dismiss()
        }
    }

    override fun onClick(v: View?) {
        ViewClickInjector.viewOnClick(this, v)
        when (v?.id) {
            R.id.iv_dialog_show_more_live_close -> {
                dismiss()
            }
        }
    }
}
