/*
 * Lists remaining live sessions in a centered, full-width dialog and opens the one the user picks.
 * The constructor sizes the window and fills a vertical RecyclerView with the given list through
 * MoreLiveListAdapter. It also registers an item-click handler. That handler builds
 * LiveRoomParameters from the tapped entry, passes them to the video service's goLiveVideo, and
 * then dismisses the dialog. The close icon is routed through onClick.
 */
package com.obdevik.common.ui

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.iqh_common_module.R

//查看剩余直播
class ShowMoreLiveDialog(context: Activity, liveList: MutableList<CalendarCourseLiveInfo>) :
    Dialog(context, R.style.BottomEnterDialogStyle),
    View.OnClickListener {
    /**
     * Declared nullable but assigned during init, which is why the later !! calls in this
     * constructor do not fail.
     */
    var mMoreLiveListAdapter: MoreLiveListAdapter? = null

    init {
        setContentView(R.layout.dialog_show_more_live)

        val lp: WindowManager.LayoutParams = window!!.attributes
        lp.gravity = Gravity.CENTER

        //横向满屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)

        window!!.attributes = lp

        findViewById<ImageView>(R.id.iv_dialog_show_more_live_close).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.rcv_dialog_show_more_live).layoutManager = LinearLayoutManager(context)
        mMoreLiveListAdapter = MoreLiveListAdapter()
        // The click handler reads entries from the constructor's liveList by position. It
        // therefore relies on the adapter showing items in that list's order, and replacing
        // adapter data without updating liveList would make positions point at the wrong entry.
        mMoreLiveListAdapter!!.setNewData(liveList)
        findViewById<RecyclerView>(R.id.rcv_dialog_show_more_live).adapter = mMoreLiveListAdapter

        val dialog = this
        mMoreLiveListAdapter!!.setOnItemClickListener { adapter, view, position ->
            val onlineStatus = liveList[position].liveBaseInfoRespVO.clientReplayStatus
            val liveId = liveList[position].liveBaseInfoRespVO.id

            // Tapping position 2, for example, sends liveList[2].nodeName as liveName, its
            // openCourseRecordId, and its nodeId as chapterId.
            val liveRoomParameters = LiveRoomParameters()
            liveRoomParameters.liveName = liveList[position].nodeName
            liveRoomParameters.openCourseRecordId = liveList[position].openCourseRecordId
            liveRoomParameters.chapterId = liveList[position].nodeId
           VideoServiceARouterTurn.videoService.goLiveVideo(context, liveRoomParameters)
            // The dialog is closed only after goLiveVideo has been called.
            dialog.dismiss()
        }
    }

    override fun onClick(v: View?) {

        val id = v?.id
        when (id) {
            R.id.iv_dialog_show_more_live_close -> {
                dismiss()
            }
        }
    }
}
