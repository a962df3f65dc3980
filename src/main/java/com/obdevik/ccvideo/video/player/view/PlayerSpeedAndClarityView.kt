/*
 * Shows a selectable list of playback speeds or clarity options in a RecyclerView and reports
 * picks and close taps to one listener. Callers fill it with setSpeedData, which appends "X" to
 * each entry, or with setDefinitionData, which shows entries unchanged. Both methods share one
 * backing list and mark the selected row. On click, a trailing "X" is stripped before the listener
 * gets the item and its index.
 */
package com.obdevik.ccvideo.video.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.adapter.VideoListAdapter

/**
 *   倍速和清晰度自定义View
 */
class PlayerSpeedAndClarityView : LinearLayout {

    private var onItemClickListener: OnSpeedAndClarityListener? = null
    private var mRcvVideoList: RecyclerView? = null
    /**
     * Single backing list shared by both data modes and handed to the adapter; each set call
     * clears it first, so speed and clarity entries never mix.
     */
    private val mVideoList: MutableList<String>
    private var mVideoListAdapter: VideoListAdapter? = null
    private var mView: View? = null
    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        mVideoList = ArrayList()
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        mVideoList = ArrayList()
        initView()
    }

    /**
     * 获取点击事件
     */
    fun getOnItemClickListener(): OnSpeedAndClarityListener? {
        return onItemClickListener
    }

    /**
     * 设置点击事件
     */
    fun setOnItemClickListener(onItemClickListener: OnSpeedAndClarityListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * 初始化view
     */
    private fun initView() {
        mView = LayoutInflater.from(mContext)
            .inflate(R.layout.view_player_speed_and_clarity, this, true)
        mVideoListAdapter = VideoListAdapter()
        mRcvVideoList = mView!!.findViewById(R.id.rcv_player_speed_and_clarity_list)
        mRcvVideoList?.layoutManager = LinearLayoutManager(context)
        mRcvVideoList?.adapter = mVideoListAdapter
        mVideoListAdapter?.setOnItemClickListener { _, _, i ->
            val s = mVideoList[i].removeSuffix("X")
            if (onItemClickListener != null) onItemClickListener!!.onItemClick(s, i)
        }
        mView!!.findViewById<View>(R.id.view_player_speed_and_clarity_close)
            .setOnClickListener { v ->
                if (onItemClickListener != null) onItemClickListener!!.onClose()
            }
        // A click on the RecyclerView itself closes the view, the same as the close view does.
        mRcvVideoList!!.setOnClickListener { v ->
            if (onItemClickListener != null) onItemClickListener!!.onClose()
        }
    }

    /**
     * 设置清晰度数据
     */
    fun setDefinitionData(array: List<String>, selectPos: Int) {
        mVideoList.clear()
        mVideoList.addAll(array)
        // mPosition is stored on the adapter before the list is swapped in; selectPos is not
        // checked against the list size.
        mVideoListAdapter?.mPosition = selectPos
        mVideoListAdapter?.setNewData(mVideoList)
        mRcvVideoList?.scrollToPosition(selectPos)
    }

    /**
     * 设置倍速数据
     */
    fun setSpeedData(array: Array<String>, selectPos: Int) {
        mVideoList.clear()
        for (s in array) {
            mVideoList.add("${s}X")
        }
        mVideoListAdapter?.mPosition = selectPos
        mVideoListAdapter?.setNewData(mVideoList)
        mRcvVideoList?.scrollToPosition(selectPos)
    }

    /**
     * 设置点击事件
     */
    interface OnSpeedAndClarityListener {

        /**
         * 点击Item
         */
        fun onItemClick(item: String, selectPos: Int)

        /**
         * 关闭
         */
        fun onClose()
    }
}
