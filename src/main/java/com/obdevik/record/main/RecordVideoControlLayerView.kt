/*
 * A FrameLayout overlay drawn over a recorded-video player that shows the title and bottom bars,
 * the lock and mark buttons, gesture feedback, and the end-of-video and error panels. Its state
 * lives in videoPlayData, which the host replaces through setPlayState; each such call re-renders
 * the overlay for the current play state. User actions flow out of the view: play/pause and speed
 * are applied on the VideoPlayerHandler from bindPlayerLifecycle, seeks, definition changes,
 * full-screen toggles and replays go to videoControlListener, and chapter navigation goes to
 * videoButtonListener. bindPlayerLifecycle must run first, because seeks, speed, play toggles and
 * auto-hide are skipped while the handler or lifecycle owner is null. Orientation changes from the
 * sensor controller and from the buttons both end in onSetScreen, which closes open popups and
 * lays the bars out again.
 */
package com.obdevik.record.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.obdevik.catalog.enums.VideoResourceSource
import com.obdevik.catalog.model.KnowledgeCatalogParams
import com.obdevik.catalog.model.StudyGuideCatalogParams
import com.obdevik.catalog.model.TrialLessonParams
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.databinding.ViewRecordVideoControlLayerBinding
import com.obdevik.ccvideo.fragment.ai.CourseTabType
import com.obdevik.ccvideo.interf.OnVideoViewControlListener
import com.obdevik.ccvideo.model.CourseVideoMark
import com.obdevik.ccvideo.model.PostCourseEvaluation
import com.obdevik.ccvideo.view.AiBubbleHelper
import com.obdevik.ccvideo.view.CourseVideoMarkListPopupWindow
import com.obdevik.ccvideo.view.PlayMorePopupWindow
import com.obdevik.ccvideo.view.UserVideoMarkListPopupWindow
import com.obdevik.ccvideo.view.VideoScoreDialog
import com.obdevik.ccvideo.view.ViewPopupWindow
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.enumbean.HelpCenterTypeEnum
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.common.gio.GioVideoUtils
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.iservice.MineServiceARouter
import com.obdevik.common.ui.VideoTickSeekBar
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ParamsLoginHandler
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.gone
import com.obdevik.common.utils.ext.px2Dp
import com.obdevik.common.utils.ext.visible
import com.obdevik.livemodule.utils.TimeUtil
import com.obdevik.record.handler.RecordingVideoControlHandler
import com.obdevik.record.handler.VideoPlayerHandler
import com.obdevik.record.main.enums.PlayState
import com.obdevik.record.main.enums.ScreenOrientation
import com.obdevik.record.main.listener.OnUserVideoMarkListener
import com.obdevik.record.main.listener.OnVideoButtonListener
import com.obdevik.record.main.listener.OnVideoControlListener
import com.obdevik.record.view.IVideoBottomListener
import com.obdevik.record.view.IVideoTitleListener
import com.obdevik.record.view.VideoMarkInputDialog
import com.obdevik.record.view.VideoMarkPopupWindowUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min

class RecordVideoControlLayerView @JvmOverloads constructor(
    var mContext: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(mContext, attrs, defStyleAttr) {

    /**
     * All three listeners are optional; every call through them uses ?., so an event whose
     * listener is unset is dropped without effect.
     */
    var userVideoMarkListener: OnUserVideoMarkListener? = null
    var videoControlListener: OnVideoControlListener? = null
    var videoButtonListener: OnVideoButtonListener? = null

    /**
     * True after showControlsAutoHide and false after hideControls; single taps read it to decide
     * which of the two to call.
     */
    private var isControlsVisible = false
    /**
     * While true, double tap, long press and drag seeking are ignored, and showControlsAutoHide
     * reveals only the lock button (in full screen) instead of the bars.
     */
    private var isLockScreen = false
    /**
     * Milliseconds the controls stay up after the last showControlsAutoHide call.
     */
    private val AUTO_HIDE_DELAY = 5000L
    private var videoSpeedPopupWindow: ViewPopupWindow? = null
    private var definitionPopupWindow: ViewPopupWindow? = null
    /**
     * Internal rather than private, so same-module code such as the edit-mark listener can reach
     * the list popup and the input dialog.
     */
    internal var userVideoMarkListPopupWindow: UserVideoMarkListPopupWindow? = null
    private var courseMarkListPopupWindow: CourseVideoMarkListPopupWindow? = null
    private var playMorePopupWindow: PlayMorePopupWindow? = null
    internal var userVideoMarkInputDialog: VideoMarkInputDialog? = null
    private var videoScoreDialog: VideoScoreDialog? = null

    /**
     * Replaced wholesale by setPlayState; methods here also write into it (screenOrientation,
     * playState, currentSpeed), so those writes land in whatever instance the host passed in.
     */
    internal var videoPlayData: VideoPlayData = VideoPlayData()
    /**
     * Index of the course mark currently shown, with -1 meaning none; the init block sets it to
     * -2, a value indexOfLast never returns, so the first setCourseMarkList call always refreshes
     * the label.
     */
    private var lastPosition = 0
    /**
     * Target of a drag seek in milliseconds, written on each onProgressControl move and consumed
     * by onProgressControlFinish.
     */
    private var newPosition = 0L

    /**
     * Null until bindPlayerLifecycle; every use goes through ?. or a null check.
     */
    private var videoPlayerHandler: VideoPlayerHandler? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * The single pending auto-hide coroutine; it is cancelled on every show and every hide so at
     * most one timer is live.
     */
    private var autoHideJob: Job? = null

    /**
     * The callback stores the sensed orientation before calling onSetScreen, because onSetScreen
     * reads it back from videoPlayData.
     */
    private val orientationController = RecordVideoOrientationController(context) { orientation ->
        // 处理方向变化
        videoPlayData.screenOrientation = orientation
        onSetScreen()
    }

    /**
     * Lazy, but first touched in init, so inflation happens during construction; inflate with
     * attachToParent true adds the layout as a child of this FrameLayout.
     */
    val binding by lazy { ViewRecordVideoControlLayerBinding.inflate(LayoutInflater.from(context), this, true) }

    init {
        // Label for the long-press double-speed state; it stays hidden until onLongPressDown.
        binding.tvDoubleSpeed.text = Html.fromHtml("<font color='#ff6c02'>2.0X </font><font color='#ffffff'>快进中</font>")
        // The mark input dialog is bound to whichever activity is current when this view is
        // constructed and is reused for every edit.
        userVideoMarkInputDialog = VideoMarkInputDialog(BaseApplication.currentActivity())
        // The seek bar is nullable on the bottom bar, so seeking by drag is wired only when it
        // exists.
        binding.clVideoBottom.mSbTickVideoProgress?.let {
            it.setCanSeek(true)
            it.setOnSeekBarChangeListener(object : VideoTickSeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: VideoTickSeekBar?) {
                }

                // The release percent is scaled by the player's duration in milliseconds: 0.25 of
                // 600000 ms seeks to 150000 ms. The getMax check skips the seek when the bar's max
                // is 0.
                override fun onStopTrackingTouch(seekBar: VideoTickSeekBar?, trackStopPercent: Float) {
                    if (seekBar?.getMax() != 0) {
                        videoPlayerHandler?.let { seekTo((trackStopPercent * it.getDuration()).toLong()) }
                    }
                }
            })
        }
        // Locking hides every control and fixes the orientation; unlocking shows the controls with
        // a fresh hide timer and lets rotation resume. The control layer is told too, so its own
        // gesture handling can follow the lock.
        binding.ivLockScreen.clickWithTrigger {
            isLockScreen = !isLockScreen
            binding.ivLockScreen.setImageResource(if (isLockScreen) R.drawable.ic_video_open_screen else R.drawable.ic_video_lock_screen)
            if (isLockScreen) {
                hideControls()
                orientationController.lock()
            } else {
                showControlsAutoHide()
                orientationController.unlock()
            }
            binding.layoutControlView.isScreenLock = isLockScreen
        }
        // Opens the mark popup anchored to the control layer, with a VideoMarkCreator that holds
        // this view.
        binding.ivVideoMark.clickWithTrigger {
            VideoMarkPopupWindowUtils.showPopupWindow(context, binding.layoutControlView, VideoMarkCreator(this@RecordVideoControlLayerView))
        }

        binding.clVideoTitle.setListener(object : IVideoTitleListener {
            // On a phone in full screen, back returns to portrait instead of leaving; on a tablet,
            // or when not full screen, the back event goes to the host.
            override fun onVideoBack() {
                if (videoPlayData.isFullScreen && !ParamsLoginHandler.isTablet(BaseApplication.currentActivity())) {
                    videoPlayData.screenOrientation = ScreenOrientation.PORTRAIT
                    onSetScreen()
                } else {
                    videoButtonListener?.onBackClick()
                }
            }

            override fun onVideoStudentAssistance() {
                videoControlListener?.showAiStudentAssistance()
            }

            override fun onVideoUserMarkList() {
                showVideoMarkListPopupWindow(videoPlayData.userVideoMarkList)
            }

            override fun onVideoCourseMarkList() {
                showCourseVideoMarkListPopupWindow(videoPlayData.courseVideoMarkList)
            }

            override fun onVideoMoreSet() {
                showPlayMoreView()
            }

            override fun onVideoCourseCatalog() {
                videoButtonListener?.onCatalogClick()
            }
        })
        binding.clVideoBottom.setListener(object : IVideoBottomListener {
            override fun onVideoDown() {
                // Asks for storage write permission first; the host's download callback runs only
                // from the permission callback.
                PermissionHelper.openPermission(BaseApplication.currentActivity(),
                    "存储", "下载视频", *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    videoButtonListener?.onDownLoadNodeClick()
                }
            }

            override fun onVideoDefinition() {
                showDefinitionView()
            }

            override fun onVideoSpeed() {
                showSpeedView()
            }

            override fun onVideoFullScreen() {
                // Only two targets: portrait goes to LANDSCAPE_90, and any other orientation,
                // including one set by the sensor, goes back to portrait.
                videoPlayData.screenOrientation = if (videoPlayData.screenOrientation == ScreenOrientation.PORTRAIT) {
                    ScreenOrientation.LANDSCAPE_90
                } else {
                    ScreenOrientation.PORTRAIT
                }
                (onSetScreen())
            }

            override fun onVideoPre() {
                videoButtonListener?.onPreNodeClick()
            }

            override fun onVideoNext() {
                videoButtonListener?.onNexNodeClick()
            }

            override fun onVideoPlaySwitch() {
                changePlayStatus()
            }

            // Moves 15 000 ms back, clamped at 0: from 10 000 ms it seeks to 0.
            override fun onVideoPlayFastRewind() {
                videoPlayerHandler?.let {
                    seekTo((it.getCurrentPosition() - 15 * 1000L).coerceAtLeast(0L))
                }
            }

            // Moves 15 000 ms ahead of the player's current position.
            override fun onVideoPlayFastForward() {
                videoPlayerHandler?.let {
                    seekTo((it.getCurrentPosition() + 15 * 1000L).coerceAtLeast(0L))
                }
            }

            override fun onVideoKnowledgePoints() {
                showCourseVideoMarkListPopupWindow(videoPlayData.courseVideoMarkList)
            }

            // The playing state is captured before the dialog opens; playback is paused while
            // rating and the dialog's callback resumes it only if it was playing, so a paused
            // video stays paused.
            override fun onVideoEvaluate() {
                val isPlaying = videoPlayerHandler?.isPlaying() ?: false
                val courseEvaluation = PostCourseEvaluation()
                courseEvaluation.apply {
                    // Filled from the current course and node, with 0 and an empty name when
                    // either is missing.
                    resourceType = 2
                    productId = videoPlayData.videoPlayCourseInfo?.productId ?: 0
                    resourceId = videoPlayData.currentNode?.resourceId ?: 0
                    resourceName = videoPlayData.currentNode?.name ?: ""
                }
                videoScoreDialog = VideoScoreDialog(BaseApplication.currentActivity(),
                    courseEvaluation) {
                    // 评分结束后恢复之前的播放状态
                    if (isPlaying) {
                        changePlayStatus()
                    }
                }
                if (isPlaying) {
                    changePlayStatus()
                }
                videoScoreDialog?.show()
                videoScoreDialog?.getCourseEvaluation()
            }
        })
        // The gesture handler is built with the current activity and set as the control layer's
        // listener; its callbacks below come back into this view.
        val recordingVideoControlHandler = RecordingVideoControlHandler(BaseApplication.currentActivity() as android.app.Activity)
        binding.layoutControlView.onVideoControlListener = recordingVideoControlHandler
        recordingVideoControlHandler.setOnVideoControlListener(object : OnVideoViewControlListener {
            // Single tap still works while locked, so the lock button can be brought back.
            override fun onSingleTapConfirmed() {
                toggleControls()
            }

            override fun onDoubleTap() {
                if (isLockScreen) return  // 锁屏时禁用手势控制
                changePlayStatus()
            }

            // Volume and brightness share one indicator; its icon is set only when it first
            // appears, and progress takes the integer part of percent, so 37.8 shows as 37.
            override fun onVolumeControl(percent: Float) {
                if (binding.llVolumeBrightnessControl.visibility != View.VISIBLE) {
                    binding.llVolumeBrightnessControl.visible()
                    binding.llVolumeBrightnessControl.mImgVolumeBrightness?.setImageResource(R.mipmap.ic_video_volume_control)
                }
                binding.llVolumeBrightnessControl.mPbVolumeBrightness?.progress = percent.toInt()
            }

            override fun onVolumeControlFinish(percent: Float) {
                binding.llVolumeBrightnessControl.gone()
            }

            override fun onBrightnessControl(percent: Float) {
                if (binding.llVolumeBrightnessControl.visibility != View.VISIBLE) {
                    binding.llVolumeBrightnessControl.visible()
                    binding.llVolumeBrightnessControl.mImgVolumeBrightness?.setImageResource(R.mipmap.ic_video_brightness_control)
                }
                binding.llVolumeBrightnessControl.mPbVolumeBrightness?.progress = percent.toInt()
            }

            override fun onBrightnessControlFinish(percent: Float) {
                binding.llVolumeBrightnessControl.gone()
            }

            override fun onProgressControl(percent: Float) {
                if (isLockScreen) return  // 锁屏时禁用手势控制
                // Drag seeking is active only in PLAYING or PAUSED; in other states the label
                // stays hidden and newPosition is not changed.
                if (videoPlayData.playState == PlayState.PLAYING || videoPlayData.playState == PlayState.PAUSED) {
                    val currentPosition = videoPlayData.currentPosition
                    val duration = videoPlayData.duration
                    // A forward drag ranges over the remaining time and a backward drag over the
                    // elapsed time, each capped at 100 s. At 30 s of 600 s, the range is 100000 ms, so percent
                    // 0.5 lands at 80 s. At 590 s the range is 10000 ms, so a full drag stops at
                    // the end. The clamp below keeps negative results at 0.
                    val videoOffsetTime = min(100 * 1000L, if (percent < 0) currentPosition else duration - currentPosition)
                    newPosition = currentPosition + (videoOffsetTime * percent).toLong()
                    if (newPosition > duration) {
                        newPosition = duration
                    } else if (newPosition <= 0) {
                        newPosition = 0
                    }

                    // The drag only previews the target as target/duration; the actual seek
                    // happens on release.
                    binding.tvTouchProgress.text = "${TimeUtil.getFormatTime(newPosition)}/${TimeUtil.getFormatTime(duration)}"
                    binding.tvTouchProgress.visibility = View.VISIBLE
                }
            }

            // The label is always hidden on release, but the seek to the last previewed
            // newPosition happens only when playable and not locked.
            override fun onProgressControlFinish(percent: Float) {
                binding.tvTouchProgress.visibility = View.GONE
                if (videoPlayData.playState == PlayState.PLAYING || videoPlayData.playState == PlayState.PAUSED) {
                    if (!isLockScreen) seekTo(newPosition)
                }
            }

            // Double speed is applied only while playing; release restores the user's chosen speed
            // from currentSpeed rather than a fixed 1.0.
            override fun onLongPressDown() {
                if (isLockScreen) return  // 锁屏时禁用手势控制
                if (videoPlayData.playState == PlayState.PLAYING) {
                    videoPlayerHandler?.setVideoSpeed(2.0f)
                    binding.tvDoubleSpeed.visibility = View.VISIBLE
                }
            }

            override fun onLongPressUp() {
                if (videoPlayData.playState == PlayState.PLAYING) {
                    videoPlayerHandler?.setVideoSpeed(videoPlayData.currentSpeed)
                    binding.tvDoubleSpeed.visibility = View.GONE
                }
            }
        })
        lastPosition = -2
    }

    /**
     * The orientation controller is started on attach and stopped on detach, so it runs only while
     * the view is attached to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 启动方向控制器
        orientationController.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 停止方向控制器
        orientationController.stop()
    }

    /**
     * Must be called before playback controls are used: seekTo, speed and play toggles need the
     * handler, and the auto-hide timer runs in the owner's lifecycleScope, which is cancelled when
     * that lifecycle is destroyed.
     */
    fun bindPlayerLifecycle(videoPlayerHandler: VideoPlayerHandler, owner: LifecycleOwner) {
        this.videoPlayerHandler = videoPlayerHandler
        this.lifecycleOwner = owner
    }

    /**
     * Open popups are closed first because their sizes were fixed from the old full-screen state
     * when they were built. The subtitle button is shown only in full screen when the AI functions
     * include MANUSCRIPT, and the host is notified last.
     */
    fun onSetScreen() {
        disMissDialog()
        setScreenOrientation(videoPlayData.screenOrientation)
        val isShowASR = videoPlayData.aiAssistantFunctionList.contains(CourseTabType.MANUSCRIPT)
        if (videoPlayData.isFullScreen && isShowASR) {
            binding.clVideoBottom.mSubtitleSet?.visible()
        } else {
            binding.clVideoBottom.mSubtitleSet?.gone()
        }
        videoControlListener?.onToggleFullScreen()
    }

    /**
     * Does not move the player itself; it forwards the target in milliseconds to the host, and
     * only when a handler is bound and the state is PLAYING or PAUSED, otherwise the request is
     * dropped.
     */
    fun seekTo(position: Long) {
        if (videoPlayerHandler != null && (videoPlayData.playState == PlayState.PLAYING || videoPlayData.playState == PlayState.PAUSED)) {
            videoControlListener?.onSeekTo(position)
        }
    }

    /**
     * Any state other than PLAYING, including IDLE, COMPLETED and ERROR, leads to start. playState
     * is updated locally at once, so the icon below and the next toggle see the new state before
     * the host reports back.
     */
    fun changePlayStatus() {
        if (videoPlayData.playState == PlayState.PLAYING) {
            videoPlayerHandler?.pause()
            videoControlListener?.changePlayStatus(false)
            videoPlayData.playState = PlayState.PAUSED
        } else {
            videoPlayerHandler?.start()
            videoControlListener?.changePlayStatus(true)
            videoPlayData.playState = PlayState.PLAYING
        }
        binding.clVideoBottom.mIvVideoPlaySwitch?.setImageResource(
            if (videoPlayData.playState == PlayState.PLAYING) R.mipmap.ic_video_pause else R.mipmap.ic_video_play
        )
    }

    /**
     * The subtitle button is shown only in full screen, but its click handler is set either way,
     * so it works once onSetScreen later reveals it.
     */
    fun setSubtitle(isVideoSubtitle: Boolean) {
        if (isVideoSubtitle) {
            //是全屏
            if (videoPlayData.isFullScreen) {
                binding.clVideoBottom.mSubtitleSet?.visible()
            } else {
                binding.clVideoBottom.mSubtitleSet?.gone()
            }
            binding.clVideoBottom.mSubtitleSet?.clickWithTrigger {
                //获取状态
                val boolean = SpAppUtils.getBoolean("sp_video_subtitle", true)
                SpAppUtils.putBoolean("sp_video_subtitle", !boolean)
                //由关闭切换为打开字幕
                if (!boolean) {
                    ArkToastUtils.showToast("字幕由AI生成，仅供参考")
                }
                videoControlListener?.setSubtitle()
            }
        } else {
            binding.clVideoBottom.mSubtitleSet?.gone()
        }
    }

    //修改 字幕开关状态
    fun setSubtitleChecked(isChecked: Boolean) {
        binding.clVideoBottom.mSubtitleSet?.setImageResource(
            if (isChecked) R.mipmap.ic_subtitle_open else R.mipmap.ic_subtitle_close
        )
    }

    /**
     * The seek bar's secondary track shows how much has been buffered.
     */
    fun setBuffering(percent: Int) {
        binding.clVideoBottom.mSbTickVideoProgress?.setSecondaryProgress(percent)
    }

    fun setDefinition(definition: String) {
        binding.clVideoBottom.mTvVideoDefinition?.text = definition
    }

    /**
     * Each title-bar shortcut is shown only in full screen and only when its list is non-empty, so
     * in portrait all three stay hidden.
     */
    fun onPlayingAndPause() {
        binding.clVideoTitle.setDisplayStatus(videoPlayData.isFullScreen)
        binding.clVideoBottom.setDisplayStatus(videoPlayData.isFullScreen)
        binding.clVideoBottom.mIvVideoPlaySwitch?.setImageResource(
            if (videoPlayData.playState == PlayState.PLAYING) R.mipmap.ic_video_pause else R.mipmap.ic_video_play
        )
        binding.clVideoBottom.setVideoData(videoPlayData)

        if (videoPlayData.userVideoMarkList.size > 0 && videoPlayData.isFullScreen) {
            binding.clVideoTitle.mVideoUserMarkList?.visibility = View.VISIBLE
        } else {
            binding.clVideoTitle.mVideoUserMarkList?.visibility = View.GONE
        }
        if (videoPlayData.courseVideoMarkList.size > 0 && videoPlayData.isFullScreen) {
            binding.clVideoTitle.mVideoCourseMarkList?.visibility = View.VISIBLE
        } else {
            binding.clVideoTitle.mVideoCourseMarkList?.visibility = View.GONE
        }
        if (videoPlayData.aiAssistantFunctionList.size > 0 && videoPlayData.isFullScreen) {
            binding.clVideoTitle.mVideoStudentAssistance?.visibility = View.VISIBLE
        } else {
            binding.clVideoTitle.mVideoStudentAssistance?.visibility = View.GONE
        }
        // The download button is offered only for study-guide catalogs, in full screen, for a node
        // that is neither cached nor downloading.
        if (videoPlayData.catalogParams is StudyGuideCatalogParams) {
            if (videoPlayData.currentNode != null && !videoPlayData.currentNode!!.isCached && videoPlayData.currentNode != null && !videoPlayData.currentNode!!.isDowning && videoPlayData.isFullScreen) {
                binding.clVideoBottom.mIvRecordingVideoDown?.visible()
            } else {
                binding.clVideoBottom.mIvRecordingVideoDown?.gone()
            }
        } else {
            binding.clVideoBottom.mIvRecordingVideoDown?.gone()
        }
    }

    /**
     * Clears every panel, then shows the finish panel; with no next node the name is empty and
     * isHaveNext gets false.
     */
    fun onPlayCompletion() {
        gongLayout()
        binding.clVideoFinish.visibility = View.VISIBLE
        binding.clVideoFinish.setNextVideoName(videoPlayData.nextNode?.name ?: "")
        binding.clVideoFinish.setNextOnClick {
            // 下一节视频（考点）点击事件
            videoButtonListener?.onNexNodeClick()
        }
        binding.clVideoFinish.setRePlayOnClick {
            videoControlListener?.onReplay()
        }
        binding.clVideoFinish.isHaveNext(videoPlayData.nextNode != null)
    }

    /**
     * Hides every overlay part, including the finish and error panels, so callers can then show
     * exactly the one they need.
     */
    fun gongLayout() {
        binding.ivVideoMark.visibility = View.GONE
        binding.ivLockScreen.visibility = View.GONE
        binding.clVideoTitle.mVideoUserMarkList?.visibility = View.GONE
        binding.clVideoTitle.mVideoCourseMarkList?.visibility = View.GONE
        binding.clVideoBottom.visibility = View.GONE
        binding.clVideoTitle.visibility = View.GONE
        binding.clVideoFinish.visibility = View.GONE
        binding.layoutVideoError.visibility = View.GONE
    }

    /**
     * Without isShowRefresh only the message is shown. With it, the three handlers are retry
     * through onReplay, a toast repeating the message, and a feedback report carrying the message.
     */
    private fun onErrorController(errorMsg: String, isShowRefresh: Boolean = false) {
        gongLayout()
        binding.layoutVideoError.setErrorMessage(errorMsg)
        binding.layoutVideoError.visibility = View.VISIBLE
        if (isShowRefresh) {
            binding.layoutVideoError.setErrorOnClick({
                videoControlListener?.onReplay()
            }, {
                ArkToastUtils.showToast(errorMsg)
            }, {
                videoControlListener?.videoFeedBack(true, errorMsg)
            })
        }
    }

    //video bottom level
    fun setUserMarkList(userVideoMarkList: MutableList<VideoMark>) {
        // Mark offsets are in seconds (they are multiplied by 1000 to seek), so duration is passed
        // as seconds too: 600000 ms becomes 600.0, and a mark at 90 s sits at 15 percent.
        var videoUserMarkSecondList = mutableListOf<Int>()
        userVideoMarkList.forEach {
            videoUserMarkSecondList.add(it.timeOffset)
        }
        binding.clVideoBottom.mSbTickVideoProgress?.setHotSpotPosition(
            videoUserMarkSecondList, videoPlayData.duration.toFloat() / 1000
        )
    }

    fun setCourseMarkList() {
        // With no course marks the label is cleared and lastPosition set to -1, so a later
        // non-empty list starts from a clean state.
        if (videoPlayData.courseVideoMarkList.isEmpty()) {
            lastPosition = -1
            updateKnowledgeUI(-1)
            return
        }

        // Integer division truncates to whole seconds: 75900 ms gives 75.
        val currentSecond = videoPlayData.currentPosition / 1000
        var tempPosition = -1

        // 从后向前遍历找到最后一个小于等于当前时间的标记点
        tempPosition = videoPlayData.courseVideoMarkList.indexOfLast { currentSecond >= it.timeOffset }

        // 位置无变化时不更新UI
        if (tempPosition == lastPosition) {
            return
        }

        lastPosition = tempPosition

        // 更新UI显示
        updateKnowledgeUI(tempPosition)

        // The popup's highlight is moved only while it is on screen; a popup opened later starts
        // from lastPosition instead.
        courseMarkListPopupWindow?.apply {
            if (popupWindow?.isShowing == true) {
                setVideoMarkPosition(tempPosition, false)
            }
        }
    }

    /**
     * A negative position clears both the text and the arrow; any other value must be a valid
     * index into courseVideoMarkList.
     */
    private fun updateKnowledgeUI(position: Int) {
        binding.clVideoBottom.tvVideoTimeMineKnowledgePoints?.let { view ->
            if (position < 0) {
                view.text = ""
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            } else {
                view.text = "知识点：${videoPlayData.courseVideoMarkList[position].knowledgePoint}"
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(view.context, R.mipmap.ic_video_more_right_arrow), null
                )
            }
        }
    }

    fun setBufferLoading(loading: Boolean) {
        if (loading) {
            binding.pbVideoLoading.visible()
        } else {
            binding.pbVideoLoading.gone()
        }
    }

    /**
     * Re-enables hotspot display and removes all existing ticks, as done on IDLE before a new
     * video's marks arrive.
     */
    fun clearHotSpot() {
        binding.clVideoBottom.mSbTickVideoProgress?.setHotspotShown(true)
        binding.clVideoBottom.mSbTickVideoProgress?.clearHotSpots()
    }

    /**
     * The data is replaced and the course-mark label updated before the state branch, so every
     * branch sees the new data. IDLE shows the spinner, PLAYING and ERROR hide it, and PAUSED
     * leaves it as it was.
     */
    fun setPlayState(videoPlayData: VideoPlayData) {
        this.videoPlayData = videoPlayData
        binding.clVideoTitle.mVideoTitle?.text = videoPlayData.currentNode?.name ?: ""
        setCourseMarkList()
        when (videoPlayData.playState) {
            PlayState.IDLE -> {
                gongLayout()
                clearHotSpot()
                binding.pbVideoLoading.visible()
            }

            PlayState.PLAYING -> {
                onPlayingAndPause()
                binding.pbVideoLoading.gone()
            }

            PlayState.PAUSED -> {
                onPlayingAndPause()
            }

            PlayState.COMPLETED -> {
                onPlayCompletion()
            }

            PlayState.ERROR -> {
                onErrorController(videoPlayData.errorMessage.message, true)
                binding.pbVideoLoading.gone()
            }

            else -> {}
        }
    }

    /**
     * Portrait hides the lock, mark and download buttons. Landscape shows the lock button, and
     * shows the mark button only when isShowVideoMark allows it, otherwise leaving it as it was.
     */
    fun setScreenOrientation(orientation: ScreenOrientation) {
        when (orientation) {
            ScreenOrientation.PORTRAIT -> {
                binding.clVideoTitle.setDisplayStatus(false)
                binding.clVideoBottom.setDisplayStatus(false)
                binding.clVideoBottom.mIvRecordingVideoDown?.gone()
                binding.ivLockScreen.gone()
                binding.ivVideoMark.gone()
            }

            else -> {
                binding.clVideoTitle.setDisplayStatus(true)
                binding.clVideoBottom.setDisplayStatus(true)
                binding.ivLockScreen.visible()
                if (isShowVideoMark()) {
                    binding.ivVideoMark.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * Single taps alternate between showing with a timer and hiding at once.
     */
    private fun toggleControls() {
        if (isControlsVisible) {
            hideControls()
        } else {
            showControlsAutoHide()
        }
    }

    /**
     * When locked, only the lock button is shown. The bottom bar and mark button appear only in
     * PLAYING or PAUSED. Without a lifecycle owner no timer is started, so the controls stay up
     * until the next tap.
     */
    private fun showControlsAutoHide() {
        if (videoPlayData.isFullScreen) binding.ivLockScreen.visible()
        if (!isLockScreen) {
            binding.clVideoTitle.visible()
            if (videoPlayData.playState == PlayState.PLAYING || videoPlayData.playState == PlayState.PAUSED) {
                binding.clVideoBottom.visible()
                if (isShowVideoMark() && videoPlayData.isFullScreen) {
                    binding.ivVideoMark.visibility = View.VISIBLE
                }
            }
        }
        isControlsVisible = true
        // 取消之前的自动隐藏任务
        autoHideJob?.cancel()
        // 启动协程任务
        autoHideJob = lifecycleOwner?.lifecycleScope?.launch {
            delay(AUTO_HIDE_DELAY)
            hideControls()
        }

        //显示AI小助手气泡
        val mVideoStudentAssistance = binding.clVideoTitle.mVideoStudentAssistance
        // The assistant bubble appears only when the assistant button is visible and the stored
        // flag, which defaults to true, allows it.
        val bubbleStatus = SpAppUtils.getBoolean("KEY_IS_SHOW_AI_BUBBLE", true)
        if (mVideoStudentAssistance != null && mVideoStudentAssistance.visibility == View.VISIBLE && bubbleStatus) {
            AiBubbleHelper.showTopRightBubble(mVideoStudentAssistance)
        }
    }

    /**
     * Marking is turned off for trial lessons and knowledge catalogs and allowed for every other
     * catalog type, including a null one.
     */
    fun isShowVideoMark(): Boolean {
        return when (videoPlayData.catalogParams) {
            is TrialLessonParams -> false
            is KnowledgeCatalogParams -> false
            else -> true
        }
    }

    /**
     * Also dismisses the assistant bubble and cancels any pending hide timer before hiding the
     * buttons and bars.
     */
    private fun hideControls() {
        AiBubbleHelper.dismiss()
        autoHideJob?.cancel()
        autoHideJob = null
        binding.ivLockScreen.gone()
        binding.clVideoTitle.gone()
        binding.clVideoBottom.gone()
        binding.ivVideoMark.gone()
        isControlsVisible = false
    }

    /**
     * Closes the definition, speed, user-mark, course-mark and rating windows; any of them that
     * was never created is skipped.
     */
    fun disMissDialog() {
        definitionPopupWindow?.dismiss()
        videoSpeedPopupWindow?.dismiss()
        userVideoMarkListPopupWindow?.dismiss()
        courseMarkListPopupWindow?.dismiss()
        videoScoreDialog?.dismiss()
    }

    /**
     * Baijiayun sources get a shorter list without 2.5 and 3.0. The selected row is found by text:
     * 1.5f prints as "1.5" and matches, while a speed missing from the list gives -1.
     */
    private fun showSpeedView() {
        val isBjySource = VideoResourceSource.isBaiJiaYun(videoPlayData.currentNode?.resourceSource)
        val isFullScreen = videoPlayData.isFullScreen
        val currentSpeed = videoPlayData.currentSpeed

        val speeds = if (isBjySource) {
            arrayOf("2.0", "1.8", "1.5", "1.2", "1.0", "0.8")
        } else {
            arrayOf("3.0", "2.5", "2.0", "1.8", "1.5", "1.2", "1.0", "0.8")
        }
        // A new popup is built on each call: 200 dp wide in full screen, otherwise 100 dp wide and
        // as tall as the control layer, whose pixel height is converted to dp and back.
        videoSpeedPopupWindow = ViewPopupWindow(context, binding.layoutControlView, binding.layoutControlView)
        videoSpeedPopupWindow?.setWidth(DensityUtils.dp2px(context, if (isFullScreen) 200f else 100f))
        videoSpeedPopupWindow?.setHeight(if (isFullScreen) ViewGroup.LayoutParams.MATCH_PARENT else DensityUtils.dp2px(
                context,
                px2Dp(binding.layoutControlView.height).toFloat()
            ))
        videoSpeedPopupWindow?.setSpeedData(speeds, speeds.indexOf(currentSpeed.toString()))
        videoSpeedPopupWindow?.onItemClickListener = (object : ViewPopupWindow.OnItemClickListener {
            override fun onItemClick(item: String, selectPos: Int) {
                // The normal-speed label maps to 1.0f and any other item is parsed as a float; the
                // speed is stored in videoPlayData, so long-press release restores it.
                val speed = if (item == "正常") 1.0f else item.toFloat()
                videoPlayData.currentSpeed = speed
                videoPlayerHandler?.setVideoSpeed(speed)
                binding.clVideoBottom.mTvVideoSpeed?.text = speed.toString() + "X"
                videoSpeedPopupWindow?.dismiss()
            }
        })
        videoSpeedPopupWindow?.showAlignRootTopRight()
    }

    private fun showDefinitionView() {
        val definitionData = videoPlayData.definitionMap
        // Nothing opens when no definitions are known.
        if (definitionData.isEmpty()) return
        val isLandScreen = videoPlayData.isFullScreen

        // 创建清晰度选择UI
        definitionPopupWindow = ViewPopupWindow(context, binding.layoutControlView, binding.layoutControlView)
        definitionPopupWindow?.setWidth(DensityUtils.dp2px(context, if (isLandScreen) 200f else 100f))
        definitionPopupWindow?.setHeight(if (isLandScreen) ViewGroup.LayoutParams.MATCH_PARENT else DensityUtils.dp2px(
                context,
                px2Dp(binding.layoutControlView.height).toFloat()
            ))
        val list = definitionData.keys.toList()
        // The current definition is matched among the map keys, falling back to the first row when
        // it is absent.
        val indexOfDefinition = list.indexOfFirst { it == videoPlayData.currentDefinition }.coerceAtLeast(0)
        definitionPopupWindow?.setDefinitionData(definitionData.keys.toList(), indexOfDefinition)
        definitionPopupWindow?.onItemClickListener = (object : ViewPopupWindow.OnItemClickListener {
            override fun onItemClick(item: String, selectPos: Int) {
                // The host receives the mapped value, not the label; currentDefinition is not
                // changed here.
                definitionData[item]?.let { videoControlListener?.setDefinition(it) }
                definitionPopupWindow?.dismiss()
            }
        })
        definitionPopupWindow?.showAlignRootTopRight()
    }

    /**
     * The popup highlights lastPosition, the mark being played, and records an analytics event
     * each time it opens.
     */
    fun showCourseVideoMarkListPopupWindow(videoMarkList: MutableList<CourseVideoMark>) {
        courseMarkListPopupWindow = CourseVideoMarkListPopupWindow(context, binding.layoutControlView, binding.layoutControlView)
        courseMarkListPopupWindow?.setWidth(DensityUtils.dp2px(context, 274f))
        courseMarkListPopupWindow?.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        courseMarkListPopupWindow?.setVideoMarkList(videoMarkList, lastPosition)
        courseMarkListPopupWindow?.onItemClickListener = (object : CourseVideoMarkListPopupWindow.OnItemClickListener {
            override fun onItemClick(item: CourseVideoMark) {
                courseMarkListPopupWindow?.dismiss()
                // Mark offsets are seconds, so 95 seeks to 95000 ms; the click is also logged with
                // the node and course details.
                seekTo(item.timeOffset * 1000L)
                videoPlayData.currentNode?.let {
                    //视频知识点标记的时候点击，录播  知识点解读点击事件
                    GioVideoUtils.gioClickKnowledge(it.vid,it.name,"录播",videoPlayData.videoPlayCourseInfo?.productId.toString(),videoPlayData.videoPlayCourseInfo?.productName?:"")
                }
            }
        })
        courseMarkListPopupWindow?.showAlignRootTopRight()
        GioVideoUtils.onValueAddedServiceClick(RecordVideoViewModel.getGioVideoValueEvent(videoPlayData), "知识点")
    }

    /**
     * Full screen gives a full-height popup, otherwise it matches the control layer's height; the
     * width is fixed at 380 dp.
     */
    fun showVideoMarkListPopupWindow(videoMarkList: MutableList<VideoMark>) {
        val isFullScreen = videoPlayData.isFullScreen
        userVideoMarkListPopupWindow = UserVideoMarkListPopupWindow(context, binding.layoutControlView, binding.layoutControlView)
        userVideoMarkListPopupWindow?.setWidth(DensityUtils.dp2px(context, 380f))
        userVideoMarkListPopupWindow?.setHeight(if (isFullScreen) ViewGroup.LayoutParams.MATCH_PARENT else DensityUtils.dp2px(
                context,
                px2Dp(binding.layoutControlView.height).toFloat()
            ))
        userVideoMarkListPopupWindow?.setVideoMarkList(videoMarkList)
        userVideoMarkListPopupWindow?.onItemClickListener = (object : UserVideoMarkListPopupWindow.OnItemClickListener {
            override fun onItemClick(item: VideoMark) {
                userVideoMarkListPopupWindow?.dismiss()
                seekTo((item.timeOffset * 1000).toLong())
            }

            // Deletion goes to the host; the popup reports through isGoneMarkListIcon when the
            // title shortcut should disappear.
            override fun sureDeleteVideoMark(item: VideoMark, isGoneMarkListIcon: Boolean) {
                userVideoMarkListener?.deleteUserVideoMark(item)
                if (isGoneMarkListIcon) {
                    binding.clVideoTitle.mVideoUserMarkList?.visibility = View.GONE
                }
            }

            override fun editVideoMark(item: VideoMark, position: Int) {
                // The shared input dialog is prefilled with the mark's text and the cursor is
                // placed at its end; the result goes to EditVideoMarkDialogListener with the mark,
                // this view and its list position.
                userVideoMarkInputDialog?.mEtStudyNoteInput?.setText(item.content)
                userVideoMarkInputDialog?.mEtStudyNoteInput?.setSelection(item.content.length)
                userVideoMarkInputDialog?.setOnDialogResultListener(EditVideoMarkDialogListener(item, this@RecordVideoControlLayerView, position))
                userVideoMarkInputDialog?.show()
            }
        })
        userVideoMarkListPopupWindow?.showAlignRootTopRight()
        GioVideoUtils.onValueAddedServiceClick(RecordVideoViewModel.getGioVideoValueEvent(videoPlayData), "我的标记")
    }

    /**
     * The more-options popup offers a feedback report and the help center opened for
     * recorded-video feedback; both close the popup afterwards.
     */
    private fun showPlayMoreView() {
        playMorePopupWindow = PlayMorePopupWindow(context, binding.layoutControlView, binding.layoutControlView, true, true)
        playMorePopupWindow?.showAlignRootTopRight()
        playMorePopupWindow?.setOnClick {
            videoControlListener?.videoFeedBack()
            playMorePopupWindow?.dismiss()
        }
        playMorePopupWindow?.setQuestionCenterClick {
            MineServiceARouter.service.goToHelpCenterActivity(BaseApplication.currentActivity(), null, HelpCenterTypeEnum.RECORDING_FEED_BACK)
            playMorePopupWindow?.dismiss()
        }
    }
}
