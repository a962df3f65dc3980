/*
 * Wraps a PopupWindow holding a RecyclerView list of strings, filled with either definition names
 * or playback speeds. Callers size it, fill it with setDefinitionData or setSpeedData, then show
 * it. Both fill methods rewrite mVideoList, which is also the list handed to the adapter, and mark
 * the selected row through the adapter's mPosition. A tap looks up the row in mVideoList, drops a
 * trailing X and passes the text and index to onItemClickListener.
 */
package com.obdevik.ccvideo.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.adapter.VideoListAdapter

class ViewPopupWindow(val context: Context, parentView: ViewGroup, val rootView: View) {

    interface OnItemClickListener {
        fun onItemClick(item: String, selectPos: Int)
    }

    /**
     * Inflated against parentView only for layout parameters. attachToRoot is false, so the view
     * is not added to parentView, and the cast needs the layout's root to be a LinearLayout.
     */
    private val contentView: LinearLayout = LayoutInflater.from(context)
        .inflate(R.layout.layout_popup_window_list, parentView, false) as LinearLayout
    private var popupWindow: PopupWindow? = null

    private var mVideoList: MutableList<String> = ArrayList()
    private var mVideoListAdapter: VideoListAdapter? = null
    private var mRcvVideoList: RecyclerView? = null
    var onItemClickListener: OnItemClickListener? = null

    init {
        popupWindow = PopupWindow()
        popupWindow?.setContentView(contentView)
        popupWindow?.isOutsideTouchable = true
        popupWindow?.animationStyle = R.style.app_dialog_right_animation
        mVideoListAdapter = VideoListAdapter()
        mRcvVideoList = contentView.findViewById(R.id.rcv_video_list)
        mRcvVideoList?.let {
            it.layoutManager =  LinearLayoutManager(context)
            it.adapter =  mVideoListAdapter
        }
        // Indexing mVideoList with the adapter position works because setNewData gave the adapter
        // that same list.
        mVideoListAdapter?.setOnItemClickListener { adapter, view, position ->

            val videoData = mVideoList[position]

            // speed entries carry an "X" suffix for display only
            val text = videoData.removeSuffix("X")
            onItemClickListener?.onItemClick(text, position)

        }
    }

    fun setWidth(widthPx: Int) {
        popupWindow?.width = widthPx
    }

    fun setHeight(heightPx: Int) {
        popupWindow?.height = heightPx
    }

    fun setDefinitionData(array: List<String>, selectPos: Int) {
        mVideoList.clear()
        mVideoList.addAll(array)
        mVideoListAdapter?.mPosition = selectPos
        mVideoListAdapter?.setNewData(mVideoList)
        mRcvVideoList?.scrollToPosition(selectPos)
    }

    fun setSpeedData(array: Array<String>, selectPos: Int) {
        // A value of -1 means nothing is chosen yet, so the row for 1.0 is used instead. For [0.5,
        // 1.0, 2.0] that is index 1, and if 1.0 is absent, indexOf yields -1.
        val position = if (selectPos == -1) array.indexOf("1.0") else selectPos
        mVideoList.clear()
        for (s in array) {
            // Shown as, for example, 1.5X; the click handler strips the X, so the listener
            // receives 1.5.
            mVideoList.add("${s}X")
        }

        mVideoListAdapter?.mPosition = position
        mVideoListAdapter?.setNewData(mVideoList)
        mRcvVideoList?.scrollToPosition(position)


    }

    fun setOutsideTouchable(outsideTouchable: Boolean) {
        popupWindow?.isOutsideTouchable = outsideTouchable
    }

    fun showAlignRootTopRight() {
        popupWindow?.showAtLocation(rootView, Gravity.TOP or Gravity.END, 0, 0)
    }

    fun show(xoff: Int = 0, yoff: Int = 0) {
        popupWindow?.showAsDropDown(rootView, xoff, yoff)
    }

    fun dismiss() {
        popupWindow?.dismiss()
        // With the reference cleared, later show or size calls on this instance do nothing.
        popupWindow = null
    }
}
