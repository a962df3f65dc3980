/*
 * Shows a list of live sessions in a full-width dialog centred on screen, and opens the one the
 * user picks. The same liveList is given to MoreLiveListAdapter and read back by click position,
 * so a row's position must index the entry it shows. Tapping a row copies fields from that entry
 * and its liveBaseInfoRespVO into a new LiveRoomParameters. It passes them with the activity to
 * LiveVideoLoginHelper.goLiveParameters and then dismisses the dialog. The close icon also
 * dismisses it, through onClick.
 */
package com.obdevik.ark.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.obdevik.ark.R
import com.obdevik.ark.ui.adapter.MoreLiveListAdapter
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.ccvideo.helper.LiveVideoLoginHelper

/**
 * Description: 展示更多直播
 */
class ShowMoreLiveDialog(context: Activity, liveList: MutableList<CalendarCourseLiveInfo>) :
        Dialog(context, R.style.BottomEnterDialogStyle), View.OnClickListener {

    /**
     * Nullable, but init assigns it before any use, so the !! reads inside init always find a
     * value.
     */
    var mMoreLiveListAdapter: MoreLiveListAdapter? = null

    init {

        setContentView(R.layout.dialog_show_more_live)

        //设置窗口宽度
        val window = window!!
        val wlp = window.attributes

        wlp.gravity = Gravity.CENTER
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT

        val view = window.decorView
        // Clears the decor view padding so the MATCH_PARENT width reaches the screen edges.
        view.setPadding(0, 0, 0, 0)

        // The edited attributes are written back so the new gravity and size take effect.
        window.attributes = wlp


        findViewById<ImageView>(R.id.iv_dialog_show_more_live_close).setOnClickListener(this)

        // LinearLayoutManager defaults to vertical, so entries are stacked one per row.
        findViewById<RecyclerView>(R.id.rcv_dialog_show_more_live).layoutManager = LinearLayoutManager(context)

        mMoreLiveListAdapter = MoreLiveListAdapter()

        mMoreLiveListAdapter!!.setNewData(liveList)
        findViewById<RecyclerView>(R.id.rcv_dialog_show_more_live).adapter = mMoreLiveListAdapter

        //跳转直播列表View
        mMoreLiveListAdapter!!.setOnItemClickListener { _, _, position ->

            val replayStatus =
                    liveList[position].liveBaseInfoRespVO.clientReplayStatus

            val liveBaseInfoRespVO = liveList[position].liveBaseInfoRespVO

            //封装直播参数
            val mLiveRoomParameters = LiveRoomParameters()
            mLiveRoomParameters.liveName = liveBaseInfoRespVO.name
            // Record, product and node ids come from the list entry itself, while room and live
            // ids come from its liveBaseInfoRespVO.
            mLiveRoomParameters.openCourseRecordId = liveList[position].openCourseRecordId
            mLiveRoomParameters.productId = liveList[position].productId
            mLiveRoomParameters.productName = liveList[position].name
            mLiveRoomParameters.roomId = liveBaseInfoRespVO.roomId
            mLiveRoomParameters.liveId = liveBaseInfoRespVO.id
            mLiveRoomParameters.chapterId = liveList[position].nodeId

            LiveVideoLoginHelper.goLiveParameters(
                    context,
                    mLiveRoomParameters
            )

            // Closes the dialog once the live room has been requested.
            dismiss()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_dialog_show_more_live_close -> {
                //关闭
                dismiss()
            }
        }
    }
}
