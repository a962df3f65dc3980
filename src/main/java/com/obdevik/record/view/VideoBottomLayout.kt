/*
 * A bottom control bar for a video player. It inflates its own layout, keeps references to the
 * child views, and forwards each click to one listener. Every click lambda reads
 * mIVideoBottomListener when it fires, so a listener passed to setListener after construction
 * still gets the events, and clicks with no listener do nothing. setDisplayStatus switches between
 * the landscape and portrait sets of controls, initLayout resets progress and times to zero, and
 * setVideoData writes a playback position and duration into the seek bar and time labels.
 */
package com.obdevik.record.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.obdevik.ccvideo.R
import com.obdevik.common.ui.VideoTickSeekBar
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.livemodule.utils.TimeUtil
import com.obdevik.record.main.VideoPlayData

class VideoBottomLayout : ConstraintLayout {

    /**
     * Each constructor assigns this before calling initView, which needs it to obtain the
     * LayoutInflater; reversing that order would throw for an uninitialized lateinit property.
     */
    lateinit var mContext: Context
    /**
     * Groups let setDisplayStatus show or hide several child views with a single visibility
     * change.
     */
    var mGroupPreNextVideo: Group? = null
    var mGroupFastRewindAndForward: Group? = null
    var mGroupMineTime: Group? = null
    var mIvVideoPlayFastRewind: ImageView? = null//快退
    var mIvVideoPlayFastForward: ImageView? = null//快进
    var mIvVideoPlaySwitch: ImageView? = null//播放/暂停
    var mTvVideoTimeMineCurrentTime: TextView? = null//当前时长
    var mSbTickVideoProgress: VideoTickSeekBar? = null//进度条
    var mTvVideoTimeMineTotalTime: TextView? = null//总时长
    var tvVideoTimeMineKnowledgePoints: TextView? = null//知识点
    var mTvVideoTimeProgress: TextView? = null//竖屏下 当前时长/总时长
    var mTvVideoPre: TextView? = null//上一个视频
    var mTvVideoNext: TextView? = null//下一个视频
    var mTvVideoEvaluate: TextView? = null//进入评分
    var mIvRecordingVideoDown: ImageView? = null//下载
    var mTvVideoSpeed: TextView? = null//倍速
    var mTvVideoDefinition: TextView? = null//清晰度
    var mIvVideoPlayFullScreen: ImageView? = null//全屏按钮
    var mSubtitleSet: ImageView? = null//字幕按钮

    /**
     * Nullable, and every handler calls it with a safe call, so a missing listener never crashes a
     * click.
     */
    var mIVideoBottomListener: IVideoBottomListener? = null

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView()
    }

    fun setListener(listener: IVideoBottomListener) {
        this.mIVideoBottomListener = listener
    }

    //设置初始显示状态
    fun setDisplayStatus(isHorizontalScreen: Boolean) {
        // The definition label is shown in both orientations. Each other control below is shown
        // for exactly one of the two orientations.
        mTvVideoDefinition?.visibility = View.VISIBLE
        // Landscape shows the knowledge-points, prev/next, seek, separate-time and evaluate
        // controls and hides the combined progress text. Portrait does the reverse.
        tvVideoTimeMineKnowledgePoints?.visibility = if (isHorizontalScreen) View.VISIBLE else GONE
        mTvVideoTimeProgress?.visibility = if (isHorizontalScreen) GONE else View.VISIBLE
        mGroupPreNextVideo?.visibility = if (isHorizontalScreen) View.VISIBLE else GONE
        mGroupFastRewindAndForward?.visibility = if (isHorizontalScreen) View.VISIBLE else GONE
        mGroupMineTime?.visibility = if (isHorizontalScreen) View.VISIBLE else GONE
        mTvVideoEvaluate?.visibility = if (isHorizontalScreen) View.VISIBLE else GONE
        // Landscape uses the normal-screen icon and portrait the full-screen icon, so the button's
        // image reflects the mode it switches to.
        mIvVideoPlayFullScreen?.setImageResource(if (isHorizontalScreen) R.mipmap.ic_video_normal_screen else R.mipmap.ic_video_full_screen)
    }


    fun setVideoData(videoPlayData: VideoPlayData) {
        // The seek bar receives position and duration converted with toInt(), while the text
        // labels below use the original values.
        mSbTickVideoProgress?.setProgress(
            videoPlayData.currentPosition.toInt(),
            videoPlayData.duration.toInt()
        )
        val currTime = TimeUtil.timestampToTime(videoPlayData.currentPosition)
        val totalTime = TimeUtil.timestampToTime(videoPlayData.duration)
        // The combined text uses getFormatTime2 for both values, joined by "/", giving
        // "current/total" in one label. The separate labels use timestampToTime instead.
        // toString() on the first part makes the + build a String.
        mTvVideoTimeProgress?.text = TimeUtil.getFormatTime2(videoPlayData.currentPosition)
            .toString() + "/" + TimeUtil.getFormatTime2(videoPlayData.duration)
        mTvVideoTimeMineCurrentTime?.text = currTime
        mTvVideoTimeMineTotalTime?.text = totalTime
    }

    /**
     * Resets the bar to a zero state with fixed text, independent of any VideoPlayData. The
     * combined label keeps the same "current/total" shape that setVideoData writes.
     */
    fun initLayout() {
        mSbTickVideoProgress?.setProgress(0, 100)
        mTvVideoTimeProgress?.text = "00:00:00/00:00:00"
        mTvVideoTimeMineCurrentTime?.text = "00:00:00"
        mTvVideoTimeMineTotalTime?.text = "00:00:00"
        mIvVideoPlaySwitch?.setImageResource(R.mipmap.ic_video_pause)
    }

    fun initView() {


        // attachToRoot true adds the inflated views as children of this layout. The findViewById
        // lookups below depend on this and must come after it.
        LayoutInflater.from(mContext).inflate(R.layout.view_video_bottom, this, true)

        // findViewById returns null when the layout has no view with that id. The control then
        // stays null and every later safe call skips it.
        mGroupPreNextVideo = findViewById(R.id.group_pre_next_video)
        mGroupFastRewindAndForward = findViewById(R.id.group_fast_rewind_and_forward)
        mGroupMineTime = findViewById(R.id.group_mine_time)
        mIvVideoPlayFastRewind = findViewById(R.id.iv_video_play_fast_rewind)
        mIvVideoPlayFastForward = findViewById(R.id.iv_video_play_fast_forward)
        mIvVideoPlaySwitch = findViewById(R.id.iv_video_play_switch)
        tvVideoTimeMineKnowledgePoints = findViewById(R.id.tv_video_time_mine_knowledge_points)
        mTvVideoTimeMineCurrentTime = findViewById(R.id.tv_video_time_mine_current_time)
        mSbTickVideoProgress = findViewById(R.id.sb_tick_video_progress)
        mTvVideoTimeMineTotalTime = findViewById(R.id.tv_video_time_mine_total_time)
        mTvVideoTimeProgress = findViewById(R.id.tv_video_time_progress)
        mTvVideoPre = findViewById(R.id.tv_video_pre)
        mTvVideoNext = findViewById(R.id.tv_video_next)
        mTvVideoEvaluate = findViewById(R.id.tv_video_evaluate)
        mIvRecordingVideoDown = findViewById(R.id.iv_recording_video_down)
        mTvVideoSpeed = findViewById(R.id.tv_video_speed)
        mTvVideoDefinition = findViewById(R.id.tv_video_definition)
        mIvVideoPlayFullScreen = findViewById(R.id.iv_video_play_full_screen)
        mSubtitleSet = findViewById(R.id.iv_video_subtitle)

        // Each click forwards to exactly one listener method with no arguments, so the listener
        // decides what the action does.
        mIvRecordingVideoDown?.clickWithTrigger {
            mIVideoBottomListener?.onVideoDown()
        }
        mTvVideoDefinition?.clickWithTrigger {
            mIVideoBottomListener?.onVideoDefinition()
        }
        mTvVideoSpeed?.clickWithTrigger {
            mIVideoBottomListener?.onVideoSpeed()
        }
        mIvVideoPlayFullScreen?.clickWithTrigger {
            mIVideoBottomListener?.onVideoFullScreen()
        }
        mTvVideoPre?.clickWithTrigger {
            mIVideoBottomListener?.onVideoPre()
        }
        mTvVideoNext?.clickWithTrigger {
            mIVideoBottomListener?.onVideoNext()
        }
        mIvVideoPlaySwitch?.clickWithTrigger {
            mIVideoBottomListener?.onVideoPlaySwitch()
        }
        mIvVideoPlayFastRewind?.clickWithTrigger {
            mIVideoBottomListener?.onVideoPlayFastRewind()
        }
        mIvVideoPlayFastForward?.clickWithTrigger {
            mIVideoBottomListener?.onVideoPlayFastForward()
        }
        tvVideoTimeMineKnowledgePoints?.clickWithTrigger {
            mIVideoBottomListener?.onVideoKnowledgePoints()
        }
        // The evaluate click forwards the same way as the others, although this control is visible
        // only in landscape.
        mTvVideoEvaluate?.clickWithTrigger {
            mIVideoBottomListener?.onVideoEvaluate()
        }

    }

}
