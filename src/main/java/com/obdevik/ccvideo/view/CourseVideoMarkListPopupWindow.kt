/*
 * Shows video marks in a popup list and tells onItemClickListener which mark was tapped. The init
 * block builds the popup and its RecyclerView adapter, and maps each item click back to the
 * popup's own mark list, so setVideoMarkList must fill that list before taps arrive. Every list or
 * position change clears all isSelect flags, selects at most one mark and pushes the list to the
 * adapter.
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
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.adapter.CourseVideoMarkListAdapter
import com.obdevik.ccvideo.model.CourseVideoMark

class CourseVideoMarkListPopupWindow(
    val context: Context,
    parentView: ViewGroup,
    val rootView: View
) {

    private val contentView = LayoutInflater.from(context).inflate(
        R.layout.layout_popup_course_video_mark,
        parentView,
        false
    ) as LinearLayout
    /**
     * Set to null in dismiss, and every method reaches it through a safe call, so a dismissed
     * instance can never be shown or resized again.
     */
    var popupWindow: PopupWindow? = null
    private var mRcvVideoMarkList: RecyclerView? = null
    var mVideoMarkListAdapter: CourseVideoMarkListAdapter? = null

    /**
     * 点击回调
     */
    var onItemClickListener: OnItemClickListener? = null
    /**
     * The adapter position given to the click callback indexes into this list, so it has to match
     * what the adapter shows.
     */
    private val mVideoMarkList = mutableListOf<CourseVideoMark>()

    /**
     * init gives the popup no size, so width and height come only from these two setters.
     */
    fun setWidth(widthPx: Int) {
        popupWindow?.width = widthPx
    }

    fun setHeight(heightPx: Int) {
        popupWindow?.height = heightPx
    }

    init {
        popupWindow = PopupWindow().also {
            it.contentView = contentView
            it.isOutsideTouchable = true
            it.animationStyle = R.style.app_dialog_right_animation
        }
        mRcvVideoMarkList = contentView.findViewById(R.id.rcv_course_video_mark_list)
        mRcvVideoMarkList?.layoutManager = LinearLayoutManager(context)
        mVideoMarkListAdapter = CourseVideoMarkListAdapter().also {
            mRcvVideoMarkList?.adapter = it
            it.setOnItemClickListener { _, _, position ->
                onItemClickListener?.onItemClick(mVideoMarkList[position])
            }
        }
    }

    /**
     * Copies the marks into the popup's own list before selecting; the default -1 leaves every
     * mark unselected.
     */
    fun setVideoMarkList(array: List<CourseVideoMark>, currentPosition: Int = -1) {
        mVideoMarkList.clear()
        mVideoMarkList.addAll(array)
        setVideoMarkPosition(currentPosition)

    }

    fun setVideoMarkPosition(position: Int, isScroll: Boolean = true) {
        mVideoMarkList.forEach {
            it.isSelect = false
        }
        // Example: with three marks, position 1 selects and scrolls to the second mark, position 5
        // selects the first without scrolling, and -1 or an empty list selects nothing.
        if (position != -1 && mVideoMarkList.size > 0) {
            // Fall back to the first mark when the position is out of range
            mVideoMarkList.getOrNull(position)?.apply {
                mVideoMarkList[position].isSelect = true
                if (isScroll) {
                    mRcvVideoMarkList?.scrollToPosition(position)
                }
            } ?: mVideoMarkList[0].apply {
                isSelect = true
            }
        }
        // The list is pushed even when nothing is selected, so the cleared flags also show.
        mVideoMarkListAdapter?.setNewData(mVideoMarkList)
    }

    fun showAlignRootTopRight() {
        popupWindow?.let {
            WindowShowInjector.popupWindowShowAtLocation(it, rootView, Gravity.TOP or Gravity.END, 0, 0)
            it.showAtLocation(rootView, Gravity.TOP or Gravity.END, 0, 0)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: CourseVideoMark)
    }

    fun show(xoff: Int = 0, yoff: Int = 0) {
        popupWindow?.showAsDropDown(rootView, xoff, yoff)
    }

    fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }
}
