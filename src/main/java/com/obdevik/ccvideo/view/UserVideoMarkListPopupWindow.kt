/*
 * Shows a list of video marks in a popup anchored to a given root view, with a delete confirmation
 * bar inside the popup. The owner sets the size and data with setWidth, setHeight and
 * setVideoMarkList, then opens the popup with show or showAlignRootTopRight. One adapter callback
 * stores a pending position and shows the delete bar. Confirming reports the mark to
 * onItemClickListener, removes it from mVideoMarkList and clears the pending position. Row taps
 * and edit requests go to the same listener.
 */
package com.obdevik.ccvideo.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.adapter.UserVideoMarkListAdapter
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.clickWithTrigger

class UserVideoMarkListPopupWindow(val context: Context, parentView: ViewGroup, val rootView: View) {

    private val mVideoMarkList = arrayListOf<VideoMark>()
    private val contentView = LayoutInflater.from(context)
        .inflate(R.layout.layout_popup_window_video_mark, parentView, false) as RelativeLayout
    private var popupWindow: PopupWindow? = null
    var mVideoMarkListAdapter: UserVideoMarkListAdapter? = null
    /**
     * Index of the mark waiting for delete confirmation. -1 means none is pending, and both the
     * confirm and cancel buttons set it back to -1.
     */
    private var mDeletePosition = -1
    private var mRcvVideoMarkList: RecyclerView? = null

    var onItemClickListener: OnItemClickListener? = null

    init {
        popupWindow = PopupWindow()
        popupWindow?.contentView = contentView
        popupWindow?.isOutsideTouchable = true
        popupWindow?.animationStyle = R.style.app_dialog_right_animation

        val mLlDelete = contentView.findViewById<LinearLayout>(R.id.ll_video_mark_delete)

        // The first callback marks a row for deletion and opens the confirm bar. The second
        // forwards an edit request with the mark and its position.
        mVideoMarkListAdapter = UserVideoMarkListAdapter({ videoMark, position ->
            mDeletePosition = position
            mLlDelete.visibility = View.VISIBLE
        }) { videoMark: VideoMark, position: Int ->
            onItemClickListener?.editVideoMark(videoMark, position)
        }

        //标签删除确定
        contentView.findViewById<TextView>(R.id.tv_video_mark_delete_sure).clickWithTrigger {
            if (mDeletePosition != -1) {
                // True when the adapter holds exactly one mark, so confirming removes the last
                // one. The popup is dismissed first, and this flag goes to the listener as
                // isGoneMarkListIcon.
                val isLastVideoMark =
                    mVideoMarkListAdapter != null && mVideoMarkListAdapter!!.data != null && mVideoMarkListAdapter!!.data.size == 1
                if (isLastVideoMark) {
                    dismiss()
                }
                // The item is read before the removal below, so the listener receives the mark
                // that is about to be removed.
                onItemClickListener?.sureDeleteVideoMark(
                    mVideoMarkListAdapter!!.getItem(mDeletePosition)!!, isLastVideoMark
                )
                mVideoMarkList.removeAt(mDeletePosition)
                mVideoMarkListAdapter?.notifyItemRemoved(mDeletePosition)
                mDeletePosition = -1
                // Example: with two marks, deleting index 0 leaves one, so the whole list is
                // rebound as well as getting the single-item removal notice.
                if (mVideoMarkList.size == 1) {
                    mVideoMarkListAdapter?.notifyDataSetChanged()
                }
                mLlDelete.visibility = View.GONE
                ArkToastUtils.showToast("删除成功")
            }
        }
        //取消标签删除
        contentView.findViewById<TextView>(R.id.tv_video_mark_delete_cancel).clickWithTrigger {
            mDeletePosition = -1
            mLlDelete.visibility = View.GONE
        }

        mRcvVideoMarkList = contentView.findViewById(R.id.rcv_video_mark_list)
        mRcvVideoMarkList?.layoutManager = LinearLayoutManager(context)
        mRcvVideoMarkList?.adapter = mVideoMarkListAdapter

        // Row taps look up the mark in mVideoMarkList by adapter position.
        mVideoMarkListAdapter?.setOnItemClickListener { _, _, position: Int ->
            onItemClickListener?.onItemClick(mVideoMarkList[position])
        }

    }

    fun setWidth(widthPx: Int) {
        popupWindow?.width = widthPx
    }

    fun setHeight(heightPx: Int) {
        popupWindow?.height = heightPx
    }

    /**
     * Replaces the backing list's contents with the given marks and passes that list to the
     * adapter.
     */
    fun setVideoMarkList(array: List<VideoMark>) {
        mVideoMarkList.clear()
        mVideoMarkList.addAll(array)
        mVideoMarkListAdapter?.setNewData(mVideoMarkList)
    }

    /**
     * 按根节点右上角显示
     */
    fun showAlignRootTopRight() {
        popupWindow?.apply {
            // The analytics injector receives the same anchor, gravity and offsets before the
            // window is actually shown at the top right of rootView.
            WindowShowInjector.popupWindowShowAtLocation(
                this,
                rootView,
                Gravity.END or Gravity.TOP,
                0,
                0
            )
            showAtLocation(rootView, Gravity.END or Gravity.TOP, 0, 0)
        }
    }

    fun show(xoff: Int = 0, yoff: Int = 0) {
        popupWindow?.showAsDropDown(rootView, xoff, yoff)
    }

    /**
     * Clearing the reference makes later show, size or dismiss calls on this instance do nothing,
     * because each one goes through the null-safe popupWindow.
     */
    fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    interface OnItemClickListener {

        fun onItemClick(item: VideoMark)

        /**
         * 编辑标签
         */
        fun editVideoMark(item: VideoMark, position: Int)

        /**
         * 删除当前标签
         * @param isGoneMarkListIcon 是否需要隐藏标签图标
         */
        fun sureDeleteVideoMark(item: VideoMark, isGoneMarkListIcon: Boolean)
    }

}
