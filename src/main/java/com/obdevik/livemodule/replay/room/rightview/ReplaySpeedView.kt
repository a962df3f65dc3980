/*
 * Shows a vertical list of playback speeds and reports the speed the user taps. Each row label is
 * built from the speeds array, and a tap parses the label back into a Float for SpeedCallBack.
 * setCurrentSpeed finds the matching row and stores its index in the adapter's mPosition, then
 * scrolls to it.
 */
package com.obdevik.livemodule.replay.room.rightview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.adapter.VideoListAdapter
import kotlin.math.abs

class ReplaySpeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mRcvVideoList: RecyclerView? = null
    private var mVideoListAdapter: VideoListAdapter? = null
    private var speedCallBack: SpeedCallBack? = null
    private var currentSpeed: Float = 1f

    private val mVideoList = ArrayList<String>()
    /**
     * Row position equals index in this array, so lookups here map directly to list rows.
     */
    private val speeds = floatArrayOf(3f, 2.5f, 2f, 1.8f, 1.5f, 1.2f, 1f, 0.8f)

    init {
        initLayout()
    }

    private fun initLayout() {
        // Inflated without a parent and then added with addView, so the XML root's layout params
        // are not used.
        val view: View = LayoutInflater.from(context).inflate(R.layout.right_speed_view, null)
        mRcvVideoList = view.findViewById(R.id.rcv_replay_list)
        addView(view)
        mRcvVideoList?.layoutManager = LinearLayoutManager(context)
        mVideoListAdapter = VideoListAdapter()
        mRcvVideoList?.adapter = mVideoListAdapter
        mVideoListAdapter?.setOnItemClickListener { _, _, position ->
            currentSpeed = mVideoList[position].removeSuffix("X").toFloat()
            speedCallBack?.speedChange(currentSpeed)
        }
        mVideoList.clear()
        mVideoList.addAll(speeds.map { "${it}X" })
        // A tolerance is used instead of exact Float equality; the initial 1f matches index 6.
        val index = speeds.indexOfFirst { abs(it - currentSpeed) < 0.001f }
        mVideoListAdapter?.mPosition = if (index >= 0) index else 0
        mVideoListAdapter?.setNewData(mVideoList)
    }

    fun setQualityCallBack(speedCallBack: SpeedCallBack?) {
        this.speedCallBack = speedCallBack
    }

    fun setCurrentSpeed(speed: Float) {
        currentSpeed = speed
        // A speed not in the list, such as 1.25f, falls back to row 0 (3f), though currentSpeed
        // still holds 1.25f.
        val index = speeds.indexOfFirst { abs(it - speed) < 0.001f }
        val pos = if (index >= 0) index else 0
        mVideoListAdapter?.mPosition = pos
        mVideoListAdapter?.notifyDataSetChanged()
        // Posting defers the scroll until the view has handled the adapter refresh.
        mRcvVideoList?.post {
            (mRcvVideoList?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(pos, 0)
        }
    }

    interface SpeedCallBack {
        fun speedChange(speed: Float)
    }
}
