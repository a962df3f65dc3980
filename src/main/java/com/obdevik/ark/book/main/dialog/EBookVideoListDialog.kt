/*
 * Shows a bottom dialog that lists videos and reports which one the user picks. Setup fills a
 * vertical list with the given entries. A tap clears every entry's playing flag, sets the flag on
 * the tapped entry, redraws the list, passes that entry to the callback and closes the dialog. The
 * flags are written into the passed entry objects, so the caller sees the new playing state.
 */
package com.obdevik.ark.book.main.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdevik.ark.R
import com.obdevik.ark.model.book.EBookVideo

class EBookVideoListDialog(context: Activity, var videoList: List<EBookVideo> = java.util.ArrayList(), OnItemVideoClick: (video: EBookVideo) -> Unit ={}) :
    Dialog(context, R.style.BottomEnterDialogStyle) {
    // This initializer comes before the init block, so the adapter already exists when init
    // attaches it.
    var  eBookVideoAdapter = EBookVideoAdapter()
    init {
        setContentView(R.layout.dialog_book_video_list)
        val mWindow = window!!
        val lp = mWindow.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val mView = mWindow.decorView
        mView.setPadding(0, 0, 0, 0)
        mWindow.attributes = lp
        val rcvBookVideoList = findViewById<RecyclerView>(R.id.rcv_book_video_list)
        rcvBookVideoList.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        rcvBookVideoList.adapter = eBookVideoAdapter
        eBookVideoAdapter.setNewData(videoList)
        eBookVideoAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            videoList.forEach {
                it.isPlaying = false
            }
            videoList[position].isPlaying =true
            // A full refresh redraws both the old and the new highlighted rows.
            eBookVideoAdapter.notifyDataSetChanged()
            // 执行方法
            OnItemVideoClick(videoList[position])
            // The callback runs while the dialog is still showing.
            dismiss()
        }
    }

}
