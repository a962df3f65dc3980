/*
 * Plays recorded course videos through mVideoPlayerHandler: videoType "1" renders into the
 * TextureView mViewVideoCc and "4" into mViewVideoBjy, while the title bar, bottom bar, gesture
 * layer, seek bar and popups follow the player's state. The host calls setHostActivity and
 * setPlayerParams first, then passes each resource to onCourseResource. That leads through
 * playNewVideo, initPlayer and setCCPlay to the onPrepared callback, which sets up progress,
 * marks, definitions and the resume seek. Once prepared, mVideoRunnable refreshes progress every
 * 1200 ms, and play, pause, drag seeks, switches and completion are reported to the host through
 * controlStudyProgressTimer. Shared flags such as isPrepared, isFreeze, isVideoPlayCompletion,
 * isVideoCached and isAutoGetNextVideoInfo decide what each callback may do.
 */
package com.obdevik.record

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.TranslateAnimation

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.baijiayun.videoplayer.subtitle.Cue
import com.blankj.utilcode.util.ScreenUtils
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer
import com.bokecc.sdk.mobile.play.MediaMode
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.CCVideoApplication
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.catalog.CourseCatalogController
import com.obdevik.ccvideo.download.video.ArkVideoDownloadHelper
import com.obdevik.ccvideo.interf.IHostActivity
import com.obdevik.ccvideo.interf.OnVideoViewControlListener
import com.obdevik.ccvideo.interf.VideoPlayerEventListener
import com.obdevik.ccvideo.model.CourseSummary
import com.obdevik.ccvideo.model.CourseVideoMark
import com.obdevik.ccvideo.model.PostCourseEvaluation
import com.obdevik.ccvideo.view.CourseSummaryPopupWindow
import com.obdevik.ccvideo.view.CourseVideoMarkListPopupWindow
import com.obdevik.ccvideo.view.PlayMorePopupWindow
import com.obdevik.ccvideo.view.VideoScoreDialog
import com.obdevik.ccvideo.view.ViewPopupWindow
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.TokenDetail
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.enumbean.CourseCatalogEnum
import com.obdevik.common.bean.feedback.FeedBack
import com.obdevik.database.entity.study.VideoStudyRecord
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.common.gio.GioVideoUtils
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.ui.VideoTickSeekBar
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.livemodule.utils.NetworkUtils
import com.obdevik.livemodule.utils.TimeUtil
import com.obdevik.record.RecordingReplayVideoPlayActivity.NetworkStatus
import com.obdevik.record.handler.RecordingVideoControlHandler
import com.obdevik.record.interf.IVideoView
import com.obdevik.record.view.IVideoBottomListener
import com.obdevik.record.view.IVideoTitleListener
import com.obdevik.record.view.VideoMarkInputDialog
import com.obdevik.record.view.VideoMarkPopupWindowUtils
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.ixnotix.commonui.listener.OnDialogResultListener
import com.qh.tool.log.QHLog
import com.tencent.bugly.crashreport.CrashReport

import java.io.IOException

import kotlin.math.min

/**
 * Description: 录播 视频播放 通用VideoView
 */
class RecordingVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseRecordingVideoView(context, attrs, defStyleAttr), IVideoView {

    /**
     * The surface-available callback starts setCCPlay only while this is true. Later surface
     * recreations only refresh mSurface.
     */
    private var isFirstCome = true
    /**
     * True when the current resource is found locally. It is recomputed in onCourseResource,
     * playNextVideoAfterFinish and replayVideo. When true, mobile-network prompts and online
     * authentication are skipped, onNetworkChange is ignored, and the definition label reads
     * "已缓存".
     */
    private var isVideoCached = false
    /**
     * Starts from the "wifi" preference in initView. It becomes true when the mobile-flow dialog
     * is confirmed and false when it is cancelled.
     */
    private var isPlayableInMobileNetwork = false
    private var mDefaultDefinition = 1 //当前默认清晰度
    private var mDefinitionPopupWindow: ViewPopupWindow? = null
    private var mVideoSpeedPopupWindow: ViewPopupWindow? = null
    /**
     * -1 means no speed row has been chosen yet. The value is passed to setSpeedData as the
     * selected row.
     */
    private var mVideoSpeedIndex = -1
    /**
     * Stays null until the first onNetworkChange, so the mobile-network checks elsewhere fail
     * until a status has arrived.
     */
    private var currentNetworkStatus: NetworkStatus? = null
    private var noNetworkDialog: TwoButtonDialog? = null
    private var mobileFlowDialog: TwoButtonDialog? = null
    private var mVideoScoreDialog: VideoScoreDialog? = null
    /**
     * Reset to false by initPlayer, by playNewVideo and while a definition switch is running. Set
     * to true at the end of onPrepared. changePlayStatus, speed changes, drag seeks and progress
     * updates all wait on it.
     */
    private var isPrepared = false
    private var isVideoPlayCompletion = false //是否播放完成
    private var isScreenLocked = false
    private var isSeekBarDragging = false //拖动SeekBar
    /**
     * Target of a gesture drag in ms. onProgressControl writes it and onProgressControlFinish
     * seeks to it.
     */
    private var mNewPosition = -1L //手势拖动的目标位置
    /**
     * Captured in onPause so that onStop can restart playback that onPause stopped.
     */
    private var pauseIsPlay = false //暂停前是否在播放
    /**
     * Set when onPause arrives before the player is prepared. onPrepared then leaves the video
     * paused instead of starting it.
     */
    private var isFreeze = false //是否冻结

    private var wm: WindowManager? = null
    /**
     * While true, initControlViewLayout keeps only the title bar visible and hides the bottom bar.
     */
    private var isShowErrorMsg = false

    private var playMorePopupWindow: PlayMorePopupWindow? = null
    private var courseSummaryPopupWindow: CourseSummaryPopupWindow? = null
    private var mCourseSummary: CourseSummary? = null

    /**
     * mVideoHostName and mErrorMessage are filled by onErrorMessageUpdate and only read when
     * building a FeedBack.
     */
    private var mVideoHostName: String = ""
    private var mErrorMessage: String = ""

    /**
     * Set to true just before the host is asked for the next video after completion.
     * onCourseResource then only labels the finish layout with the next name instead of starting
     * it. Manual next or previous presses clear it, so their resource plays at once.
     */
    private var isAutoGetNextVideoInfo = false
    /**
     * The user mark list is requested both by setTimeProgressMax and by the title button. This
     * flag makes onVideoMarkListSuccess open the popup only for the button request.
     */
    private var isShowVideoMarkList = false
    private var isVideoControlShow = false
    private var mCurrentDefinition = 0
    /**
     * Player position in ms, saved before a definition switch or network loss so it can be
     * restored.
     */
    private var mCurrentPosition = 0L
    /**
     * Maps each definition name to the player's value. Null or empty means the bottom label shows
     * "音频" and the definition popup will not open.
     */
    private var mDefinitionMap: Map<String, Int>? = null
    private var mRecordingVideoInfo: RecordingVideoInfo? = null
    private var mSurface: Surface? = null
    private var mVideoTotalDuration = 0L
    /**
     * Time in ms when the inner control layout was last shown. updateTimeProgress hides it 5000 ms
     * later. 0 turns that auto-hide off.
     */
    private var mVisibilityTime = 0L
    private var networkConnected = false
    /**
     * User-chosen speed. It is reapplied after a long press ends, in setCCPlay, in onPrepared and
     * after a definition switch.
     */
    private var mCurrentSpeed = 1.0f
    /**
     * Course knowledge-point marks. onCourseVideoMarkListSuccess replaces it and playNewVideo
     * clears it. It drives the knowledge-point text in setProgressAndTime.
     */
    private var mVideoMarkList: MutableList<CourseVideoMark> = ArrayList()

    /**
     * Reports the position in whole seconds after a drag or jump, with status 1 while playing and
     * 6 otherwise. For example, 125 400 ms is sent as 125.
     */
    fun dragUpload() {
        mIHostActivity!!.controlStudyProgressTimer(uploadBean(), if (mVideoPlayerHandler.isPlaying()) 1 else 6, (mVideoPlayerHandler.getCurrentPosition() / 1000).toInt(), mCurrentTimeListener)
    }

    /**
     * When the view is no longer active and the "background_play" preference (default true) is on,
     * playback resumes if onPause had paused a playing video. changePlayStatus itself still
     * requires isPrepared.
     */
    override fun onStop(isActive: Boolean) {
        val isBackgroundPlay = SpAppUtils.getBoolean("background_play", true)
        if (!isActive && isBackgroundPlay) {
            if (isPrepared && !mVideoPlayerHandler.isPlaying() && pauseIsPlay) {
                changePlayStatus()
            }
        }
    }

    /**
     * initView passes mHostActivity to the control handler right away, so setHostActivity has to
     * have run before this call.
     */
    override fun setPlayerParams(recordingVideoInfo: RecordingVideoInfo, isCached: Boolean) {
        mRecordingVideoInfo = recordingVideoInfo
        isVideoCached = isCached
        initView()
    }

    /**
     * Builds every listener once: finish-layout buttons, the surface callback, gestures, the title
     * bar and the bottom bar. Playback itself starts later from onCourseResource.
     */
    private fun initView() {
        isPlayableInMobileNetwork = SpAppUtils.getBoolean("wifi", false)
        mVideoMarkInputDialog = VideoMarkInputDialog(BaseApplication.currentActivity() as Context)
        onVideoViewLayoutInflater()
        onVideoViewOnClick()
        mVideoBottom?.mSbTickVideoProgress?.setCanSeek(true)
        mVideoBottom?.mSbTickVideoProgress?.setOnSeekBarChangeListener(onSeekBarChangeListener)
        mLayoutVideoFinish?.setRePlayOnClick { replayVideo() }
        // The next button is refused when the next resource's state equals DOWN. A null state lets
        // it through to playNextVideoAfterFinish.
        mLayoutVideoFinish?.setNextOnClick {
            if (mNextVideoCourseResource!!.state != null) {
                if (mNextVideoCourseResource!!.state!!.toInt() == CourseCatalogController.DOWN) {
                    isAutoGetNextVideoInfo = false
                    ArkToastUtils.showToast("没有更多课程啦")
                    return@setNextOnClick
                }
            }
            playNextVideoAfterFinish()
        }
        mViewVideoCc?.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                // mSurface is refreshed on every availability, because setCCPlay and
                // setCCSelectDefinition attach it to the player.
                mSurface = Surface(surfaceTexture)
                // playNewVideo also calls setCCPlay, but that call does nothing without a surface.
                // This first-time call covers a surface that appears only after playback was
                // requested.
                if (!isFirstCome) return
                setCCPlay()
                isFirstCome = false
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

            }

            // Returning false means the TextureView does not release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return false
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }

        }
        // The handler turns touches on mVideoControlViewLayout into the callbacks below.
        val handler = RecordingVideoControlHandler(mHostActivity)
        mVideoControlViewLayout!!.onVideoControlListener = handler
        handler.setOnVideoControlListener(object : OnVideoViewControlListener {
            override fun onSingleTapConfirmed() {
                // A single tap flips the control layout between shown and hidden.
                initControlViewLayout(!isVideoControlShow, isLand)
            }

            override fun onDoubleTap() {
                // Double tap toggles play. On a mobile network it asks for permission first,
                // unless the video is cached or mobile playback is already allowed.
                if (!isVideoCached && !isPlayableInMobileNetwork) {
                    if (currentNetworkStatus == NetworkStatus.MOBILEWEB) {
                        showMobileFlow()
                        return
                    }
                }
                changePlayStatus()
            }

            //音量调节
            override fun onVolumeControl(percent: Float) {
                // The overlay is made visible and given its icon only on the first event of a
                // gesture. Later events only update the progress, with the percent truncated to an
                // Int.
                if (mLlVolumeBrightnessControl == null || mLlVolumeBrightnessControl?.visibility != View.VISIBLE) {
                    mLlVolumeBrightnessControl?.visibility = View.VISIBLE
                    mLlVolumeBrightnessControl?.mImgVolumeBrightness?.setImageResource(R.mipmap.ic_video_volume_control)
                }
                mLlVolumeBrightnessControl?.mPbVolumeBrightness?.progress = percent.toInt()
            }

            //音量调节 结束
            override fun onVolumeControlFinish(percent: Float) {
                mLlVolumeBrightnessControl?.visibility = View.GONE
            }

            //亮度调节
            override fun onBrightnessControl(percent: Float) {
                if (mLlVolumeBrightnessControl == null || mLlVolumeBrightnessControl?.visibility != View.VISIBLE) {
                    mLlVolumeBrightnessControl?.visibility = View.VISIBLE
                    mLlVolumeBrightnessControl?.mImgVolumeBrightness?.setImageResource(R.mipmap.ic_video_brightness_control)
                }
                mLlVolumeBrightnessControl?.mPbVolumeBrightness?.progress = percent.toInt()
            }

            //亮度调节 结束
            override fun onBrightnessControlFinish(percent: Float) {
                mLlVolumeBrightnessControl?.visibility = View.GONE
            }

            //拖动快进或后退
            override fun onProgressControl(percent: Float) {
                if (isPrepared) {
                    val currentPosition = mVideoPlayerHandler.getCurrentPosition()
                    val duration = mVideoPlayerHandler.getDuration()
                    val delta: Long = min(100000L, duration - currentPosition)
                    val deltaMax = (delta * percent).toLong()
                    mNewPosition = currentPosition + deltaMax
                    // Clamp the target into [0, duration]. A negative percent moves backwards and
                    // can go below zero.
                    if (mNewPosition > duration) {
                        mNewPosition = duration
                    } else if (mNewPosition <= 0) {
                        mNewPosition = 0
                    }
                    val currentTime = TimeUtil.getFormatTime(mNewPosition)
                    val totalTime = TimeUtil.getFormatTime(duration)
                    mTvTouchProgress?.text = "$currentTime/$totalTime"
                    mTvTouchProgress?.visibility = View.VISIBLE
                }
            }

            //拖动结束 跳转到对应时间点
            override fun onProgressControlFinish(percent: Float) {
                // The overlay is always hidden. The seek and progress report happen only when
                // prepared.
                mTvTouchProgress?.visibility = View.GONE
                if (isPrepared) {
                    mVideoPlayerHandler.seekTo(mNewPosition)
                    dragUpload()
                }
            }

            //长按2倍速播放
            override fun onLongPressDown() {
                // 2x speed is applied only while playing. Release restores mCurrentSpeed only if
                // still playing, so pausing during a long press leaves the 2x label on screen.
                if (mVideoPlayerHandler.isPlaying()) {
                    mVideoPlayerHandler.setVideoSpeed(2.0f)
                    mTvDoubleSpeed?.visibility = View.VISIBLE
                }
            }

            override fun onLongPressUp() {
                if (mVideoPlayerHandler.isPlaying()) {
                    mVideoPlayerHandler.setVideoSpeed(mCurrentSpeed)
                    mTvDoubleSpeed?.visibility = View.GONE
                }
            }
        })
        mVideoTitle?.setListener(object : IVideoTitleListener {
            override fun onVideoBack() {
                mHostActivity!!.finish()
            }

            override fun onVideoUserMarkList() {
                // Requests the user's marks with the flag set to true, and sets
                // isShowVideoMarkList so the result opens the popup.
                isShowVideoMarkList = true
                mNextVideoCourseResource?.let {
                    mIHostActivity?.getVideoMarkList(it.chapterId!!.toInt(), it.resourceId!!, true)
                }
            }

            override fun onVideoCourseMarkList() {
                showCourseVideoMarkListPopupWindow(mVideoMarkList)
            }

            override fun onVideoMoreSet() {
                showPlayMoreView()
            }

            override fun onVideoCourseCatalog() {
                mIHostActivity!!.openCourseCatalogFrag()
            }

            override fun onVideoStudentAssistance() {
            }

        })
        mVideoBottom?.setListener(object : IVideoBottomListener {
            override fun onVideoDown() {
                // Download needs storage permission first. On mobile data it also needs mobile
                // playback to be allowed. Audio-only sources ("音频" label) cannot be downloaded.
                // Once a download starts, the progress loop stops, background download is flagged,
                // and onDestroy tears down the player.
                PermissionHelper.openPermission(mHostActivity!!, "存储", "下载视频", "android.permission.WRITE_EXTERNAL_STORAGE") {
                    if (currentNetworkStatus == NetworkStatus.MOBILEWEB) {
                        if (isPlayableInMobileNetwork) {
                            if (mVideoBottom?.mTvVideoDefinition?.text?.toString() == "音频") {
                                ArkToastUtils.showToast("音频不支持下载")
                            } else {
                                mIHostActivity?.downloadVideo()
                                removeCallbacks(mVideoRunnable)
                                ArkVideoDownloadHelper.setIsBackgroundDownloadVideo(true)
                                onDestroy()
                            }
                        } else {
                            showMobileFlow()
                        }
                    } else {
                        if (mVideoBottom?.mTvVideoDefinition?.text?.toString() == "音频") {
                            ArkToastUtils.showToast("音频不支持下载")
                        } else {
                            mIHostActivity?.downloadVideo()
                            removeCallbacks(mVideoRunnable)
                            ArkVideoDownloadHelper.setIsBackgroundDownloadVideo(true)
                            onDestroy()
                        }
                    }
                }
            }

            override fun onVideoDefinition() {
                showDefinitionView()
            }

            override fun onVideoSpeed() {
                showSpeedView()
            }

            override fun onVideoFullScreen() {
                controlFullScreen()
            }

            override fun onVideoPre() {
                // Going to the previous video clears the auto-next flag, so the delivered resource
                // plays immediately.
                mIHostActivity!!.playPreVideo()
                isAutoGetNextVideoInfo = false
            }

            override fun onVideoNext() {
                onNextVideoPressed()
            }

            override fun onVideoPlaySwitch() {
                // Play/pause needs a connection or a cached file. Otherwise the no-network check
                // is posted, and it shows the dialog only if still offline.
                if (NetworkUtils.isConnected() || isVideoCached) {
                    if (!isVideoCached && !isPlayableInMobileNetwork) {
                        if (currentNetworkStatus == NetworkStatus.MOBILEWEB) {
                            showMobileFlow()
                            return
                        }
                    }
                    changePlayStatus()
                } else {
                    post(noNetworkRunnable)
                    return
                }
            }

            override fun onVideoPlayFastRewind() {
                // Jumps 15 000 ms back or forward from the current position. No clamping happens
                // here and no progress report is sent.
                mVideoPlayerHandler.seekTo(mVideoPlayerHandler.getCurrentPosition() - 15 * 1000)
            }

            override fun onVideoPlayFastForward() {
                mVideoPlayerHandler.seekTo(mVideoPlayerHandler.getCurrentPosition() + 15 * 1000)
            }

            override fun onVideoKnowledgePoints() {
                showCourseVideoMarkListPopupWindow(mVideoMarkList)
            }

            override fun onVideoEvaluate() {
                mNextVideoCourseResource?.let {
                    // Remembers whether the video was playing, pauses it while the score dialog is
                    // open, and lets the dialog's callback resume it.
                    val playing = mVideoPlayerHandler.isPlaying()
                    val courseEvaluation = PostCourseEvaluation()
                    courseEvaluation.resourceType = 2
                    courseEvaluation.productId = mRecordingVideoInfo!!.productId
                    courseEvaluation.resourceId = it.resourceId!!
                    courseEvaluation.resourceName = it.resourceName!!

                    mVideoScoreDialog = VideoScoreDialog(mHostActivity!!, courseEvaluation) {
                        if (playing) {
                            changePlayStatus()
                        }
                    }
                    if (playing) {
                        changePlayStatus()
                    }
                    // The show is passed to WindowShowInjector before the dialog appears, as is
                    // done for the other dialogs in this view.
                    mVideoScoreDialog?.let {
                        WindowShowInjector.dialogShow(it)
                        it.show()
                    }
                    //更新课程评论信息
                    mVideoScoreDialog?.getCourseEvaluation()
                }
            }
        })
    }

    private fun initPlayer() {
        // The previous player is released first, and isPrepared is cleared so that no control acts
        // on it until the new onPrepared.
        mVideoPlayerHandler.release()
        isPrepared = false
        val videoType = mNextVideoCourseResource?.videoType
        // videoType must be set on the resource. It selects the view and the player backend.
        mCurrentVideoPlayer = videoType!!
        // If the screen is already landscape, the landscape layout is rebuilt and the host
        // activity is told about the orientation.
        if (!ScreenUtils.isPortrait()) {
            initLandscapeView()
            (mIHostActivity as RecordingReplayVideoPlayActivity).setConfiguration(Configuration.ORIENTATION_LANDSCAPE)
        }
        if ("1" == mCurrentVideoPlayer) { //1 使用CC播放器播放  4 使用百家云播放器播放
            mViewVideoBjy?.visibility = View.GONE
            mViewVideoCc?.visibility = View.VISIBLE
        } else if ("4" == mCurrentVideoPlayer) {
            mViewVideoBjy?.visibility = View.VISIBLE
            mViewVideoCc?.visibility = View.GONE
            mVideoPlayerHandler.initContext(mIHostActivity as AppCompatActivity, mViewVideoBjy)
        }
        mVideoPlayerHandler.initPlayer(mCurrentVideoPlayer, object : VideoPlayerEventListener {
            override fun onPrepared() {
                val uploadBean = uploadBean()
                mIHostActivity!!.playSuccess()
                // The study timer starts with the saved resume seconds only when isPrepared is
                // still false, which skips repeated onPrepared calls that have no reset in
                // between.
                if (!isPrepared) mIHostActivity!!.controlStudyProgressTimer(uploadBean, 0, mNextVideoCourseResource!!.lastLearnDuration, mCurrentTimeListener)
                setTimeProgressMax()
                startTimeProgressTask()
                getCourseVideoMark()
                isPrepared = true
                // isFreeze means the host paused before preparation, so the video is kept paused.
                // Otherwise it starts at mCurrentSpeed. If it is already playing on mobile data
                // without permission, it is paused and the prompt is shown.
                if (isFreeze) {
                    if (mVideoPlayerHandler.isPlaying()) changePlayStatus()
                } else {
                    mVideoPlayerHandler.setVideoSpeed(mCurrentSpeed)
                    if (!mVideoPlayerHandler.isPlaying()) {
                        changePlayStatus()
                        if ("1" == mCurrentVideoPlayer) mVideoPlayerHandler.setScreenOnWhilePlaying()
                    } else if (!isVideoCached && !isPlayableInMobileNetwork) {
                        if (currentNetworkStatus == NetworkStatus.MOBILEWEB) {
                            changePlayStatus()
                            showMobileFlow()
                        }
                    }
                }
                isErrorShowController(false, "")
                initControlViewLayout(!isVideoControlShow, isLand)
                mPbVideoLoading?.visibility = View.GONE
                videoSetDefinitions()
                // lastLearnDuration is in seconds. It is reused unless it equals the full duration
                // in seconds, in which case playback starts from 0. For example, 300 with a 1 800
                // 000 ms video seeks to 300 000 ms, while 1800 seeks to 0.
                if (mNextVideoCourseResource!!.lastLearnDuration > 0) {
                    try {
                        val position = if (mNextVideoCourseResource!!.lastLearnDuration.toLong() != mVideoPlayerHandler.getDuration() / 1000) mNextVideoCourseResource!!.lastLearnDuration else 0
                        mVideoPlayerHandler.seekTo((position * 1000).toLong())
                    } catch (e: Exception) {
                    }
                }
            }

            override fun onPlayError(errorMsg: String, isShowRefresh: Boolean) {
                // Errors may come off the main thread, so UI changes are posted to it.
                mHostActivity!!.runOnUiThread {
                    mPbVideoLoading?.visibility = View.GONE
                    isErrorShowController(true, errorMsg, isShowRefresh)
                    initControlViewLayout(false, isLand)
                }
            }

            override fun onErrorMessageUpdate(cdn: String, erroMeesage: String) {
                // Kept only for feedback reports.
                mVideoHostName = cdn
                mErrorMessage = erroMeesage
            }

            override fun onBufferingStart() {
                // The loading spinner is shown only for stalls during real playback, not during
                // initial loading.
                if (isPrepared && mVideoPlayerHandler.isPlaying()) {
                    initControlViewLayout(false, isLand)
                    mPbVideoLoading?.visibility = View.VISIBLE
                }
            }

            override fun onBufferingEnd() {
                mPbVideoLoading?.visibility = View.GONE
                initControlViewLayout(true, isLand)
            }

            override fun onVideoSizeChanged() {
                if (!isLand) {
                    initPortraitView()
                } else {
                    initLandscapeView()
                }
            }

            override fun onCompletion() {
                // Clearing the saved seconds makes a replay start from the beginning. The progress
                // loop is stopped once completion has been handled.
                if (mNextVideoCourseResource!!.lastLearnDuration > 0) {
                    mNextVideoCourseResource!!.lastLearnDuration = 0
                }
                onVideoPlayCompletion()
                removeCallbacks(mVideoRunnable)
            }

            override fun onBufferingUpdate(percent: Int) {
                // The buffered percent feeds the seek bar's secondary track.
                mVideoBottom?.mSbTickVideoProgress?.setSecondaryProgress(percent)
            }

            override fun onCubChange(cues: List<Cue>) {
                // Cues from the type "4" player go straight to its subtitle view.
                mSubtitleView?.bjySubtitleView?.setCues(cues)
            }
        })
        if ("1" == mCurrentVideoPlayer) {
            //CC
            if (!isVideoCached) mVideoPlayerHandler.initRecordingVideoAuthentication(mRecordingVideoInfo!!, mNextVideoCourseResource!!)
        } else if ("4" == mCurrentVideoPlayer) {
            //百家云
            val bjyFilePath = com.obdevik.ccvideo.ArkVideoDownloadHelper.getBjyFilePath(mRecordingVideoInfo?.courseId.toString(), mNextVideoCourseResource?.chapterId ?: "")
            // Type "4" plays the downloaded file when one exists. Otherwise a token is requested,
            // and onTokenSuccess starts playback.
            if (isVideoCached && bjyFilePath != null) {
                mVideoPlayerHandler.initBjyOfflineRecording(bjyFilePath)
            } else {
                (mIHostActivity as RecordingReplayVideoPlayActivity).getBjyTokenInfo(mRecordingVideoInfo!!.videoId, mRecordingVideoInfo!!.resourceId, mRecordingVideoInfo!!.courseId, 0)
            }
        }
    }

    fun videoSetDefinitions() {
        // A null or empty map is labelled "音频". Otherwise the default definition is picked per
        // player. It is applied only when it differs from mCurrentDefinition, which playNewVideo
        // resets to 0.
        mDefinitionMap = mVideoPlayerHandler.getDefinitions()
        if (mDefinitionMap == null || mDefinitionMap!!.isEmpty()) {
            mVideoBottom?.mTvVideoDefinition?.text = "音频"
        } else {
            try {
                mDefaultDefinition = if ("4" == mCurrentVideoPlayer) RecordHandler.getBJYDefaultDefinition(mDefinitionMap!!) else RecordHandler.getCCDefaultDefinition(mDefinitionMap!!)
                // This returns from the whole method, so once the default is already applied the
                // label and popup-menu setup below are skipped.
                if (mCurrentDefinition == mDefaultDefinition) return
                if ("4" == mCurrentVideoPlayer) {
                    mVideoPlayerHandler.setDefinition(context, mDefaultDefinition)
                    mCurrentDefinition = mDefaultDefinition
                } else if ("1" == mCurrentVideoPlayer) {
                    setCCSelectDefinition(mDefaultDefinition)
                    mCurrentDefinition = mDefaultDefinition
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Cached videos show "已缓存" instead of a definition name.
        if (!isVideoCached) {
            initDefinitionPopMenu()
        } else {
            mVideoBottom?.mTvVideoDefinition?.text = "已缓存"
        }
    }

    private fun initControlViewLayout(showControlView: Boolean, isHorizontalScreen: Boolean) {
        // The requested state is recorded before any early return, so the next single tap inverts
        // it even after completion or an error.
        isVideoControlShow = showControlView
        // After completion the finish layout takes over and auto-hide is turned off by zeroing the
        // timestamp.
        if (isVideoPlayCompletion) {
            onPlayCompletion()
            mVisibilityTime = 0L
            return
        }
        if (showControlView) {
            // The timestamp and bars are set only on a hidden-to-shown change, so repeated show
            // calls do not restart the 5-second auto-hide.
            if (mClVideoControlInnerLayout?.visibility != View.VISIBLE) {
                mVisibilityTime = System.currentTimeMillis()
                setTopBottomVisible(true)
                mClVideoControlInnerLayout?.visibility = View.VISIBLE
            }
        } else {
            if (mClVideoControlInnerLayout?.visibility == View.VISIBLE) {
                mVisibilityTime = 0L
                //控制 头部和 底部 显示隐藏
                setTopBottomVisible(false)
                mClVideoControlInnerLayout?.visibility = View.GONE
            }
        }
        // In the error state the title bar stays visible so the user can leave, the bottom bar is
        // hidden, and the lock and finish handling below is skipped.
        if (isShowErrorMsg) {
            mVideoTitle?.visibility = View.VISIBLE
            mVideoBottom?.visibility = View.GONE
            return
        }
        if (isScreenLocked) {
            onPlayScreenLocked() // 锁屏
        } else {
            mIvLockScreen?.visibility = if (isHorizontalScreen) View.VISIBLE else View.GONE
            mVideoTitle?.visibility = View.VISIBLE
            mVideoBottom?.visibility = View.VISIBLE
            // The download button is shown only in landscape, outside the knowledge and day-task
            // catalogs, without resourceChildConfig, and once a resource is known.
            if (isHorizontalScreen
                && mRecordingVideoInfo!!.courseCatalogEnum != CourseCatalogEnum.COURSE_CATALOG_KNOWLEDGE
                && mRecordingVideoInfo!!.resourceChildConfig == null
                && mRecordingVideoInfo!!.courseCatalogEnum != CourseCatalogEnum.COURSE_CATALOG_DAY_TASK
            ) {
                if (mNextVideoCourseResource != null) mVideoBottom?.mIvRecordingVideoDown?.visibility = View.VISIBLE
            } else {
                mVideoBottom?.mIvRecordingVideoDown?.visibility = View.GONE
            }
            mVideoBottom?.setDisplayStatus(isHorizontalScreen)
            mVideoTitle?.setDisplayStatus(isHorizontalScreen)
            if (isHorizontalScreen) {
                // In landscape, outside the knowledge catalog, the user-mark button follows
                // isShowMarkList and the mark button is shown. Course marks and the
                // knowledge-point text appear only if marks exist.
                if (mRecordingVideoInfo!!.courseCatalogEnum != CourseCatalogEnum.COURSE_CATALOG_KNOWLEDGE) {
                    mVideoTitle?.mVideoUserMarkList?.visibility = if (isShowMarkList) View.VISIBLE else View.GONE
                    mImgVideoMark?.visibility = View.VISIBLE
                }
                if (mVideoMarkList.size > 0) {
                    mVideoTitle?.mVideoCourseMarkList?.visibility = View.VISIBLE
                }
                // knowledgePointsPosition is computed in setProgressAndTime and is -1 before the
                // first matching mark.
                if (mVideoMarkList.size > 0 && knowledgePointsPosition != -1) {
                    mVideoBottom?.tvVideoTimeMineKnowledgePoints?.visibility = View.VISIBLE
                }
            } else {
                mImgVideoMark?.visibility = View.GONE
            }
        }
        // The finish layout is hidden on every non-completion path, and the full-screen icon
        // matches the orientation.
        mLayoutVideoFinish?.visibility = View.GONE
        mVideoBottom?.mIvVideoPlayFullScreen?.setImageResource(if (isHorizontalScreen) R.mipmap.ic_video_normal_screen else R.mipmap.ic_video_full_screen)
    }

    /**
     * 改变播放状态
     */
    internal fun changePlayStatus() {
        // Does nothing until prepared. Pause reports status 2 with the position in seconds. Start
        // happens only if the video has not completed, and reports status 3 with 0 seconds even
        // when start() throws, because that exception is only logged.
        if (!isPrepared) return
        if (mVideoPlayerHandler.isPlaying()) {
            mVideoBottom?.mIvVideoPlaySwitch?.setImageResource(R.mipmap.ic_video_play)
            mVideoPlayerHandler.pause()
            mIHostActivity!!.controlStudyProgressTimer(uploadBean(), 2, (mVideoPlayerHandler.getCurrentPosition() / 1000).toInt(), mCurrentTimeListener)
        } else {
            if (!isVideoPlayCompletion) {
                mVideoBottom?.mIvVideoPlaySwitch?.setImageResource(R.mipmap.ic_video_pause)
                try {
                    mVideoPlayerHandler.start()
                } catch (e: Exception) {
                    QHLog.i("Exception", e)
                }
                val uploadBean = uploadBean()
                mIHostActivity!!.controlStudyProgressTimer(uploadBean, 3, 0, mCurrentTimeListener)
            }
        }
    }

    fun uploadBean(): VideoStudyRecord {
        // userProductId and productSkuId fall back to 0 without courseDetailInfo. Position and
        // duration are truncated to seconds, so 1 799 900 ms becomes 1799. mRecordingVideoInfo
        // must already be set.
        val learnProgress = VideoStudyRecord()
        learnProgress.userProductId = if (mRecordingVideoInfo!!.courseDetailInfo == null) 0 else mRecordingVideoInfo!!.courseDetailInfo!!.id
        learnProgress.productId = mRecordingVideoInfo!!.productId
        learnProgress.productSkuId = if (mRecordingVideoInfo!!.courseDetailInfo == null) 0 else mRecordingVideoInfo!!.courseDetailInfo!!.skuId
        learnProgress.curriculumId = mRecordingVideoInfo!!.productCurriculumId
        learnProgress.chapterId = mRecordingVideoInfo!!.chapterId
        learnProgress.chapterName = mRecordingVideoInfo!!.videoName
        learnProgress.position = (mVideoPlayerHandler.getCurrentPosition() / 1000).toInt()
        learnProgress.videoTotalTime = (mVideoPlayerHandler.getDuration() / 1000).toInt()
        learnProgress.sourceType = 3
        return learnProgress
    }

    //播放新的视频
    fun playNewVideoWrapper() {
        // Copies the next resource's vid, name, resourceId and (when not empty, parsed to Int)
        // chapterId into mRecordingVideoInfo before playing. The host then loads the assigned
        // resources of that chapter.
        isVideoPlayCompletion = false
        mRecordingVideoInfo?.videoId = mNextVideoCourseResource?.vid!!
        mRecordingVideoInfo?.videoName = mNextVideoCourseResource?.resourceName!!
        mRecordingVideoInfo?.resourceId = mNextVideoCourseResource?.resourceId!!
        if (!TextUtils.isEmpty(mNextVideoCourseResource?.chapterId)) mRecordingVideoInfo?.chapterId = mNextVideoCourseResource?.chapterId!!.toInt()
        playNewVideo(mRecordingVideoInfo!!.videoId)
        mIHostActivity!!.getAssignCourseResource(mNextVideoCourseResource!!.chapterId)
    }

    @Throws(IOException::class)
    fun setCCSelectDefinition(definition: Int) {
        // The player is reset and the surface reattached before the new definition is set, and the
        // speed is reapplied because a reset drops it. An IOException reaches the callers, and
        // both of them catch it.
        mVideoPlayerHandler.reset()
        if (mVideoPlayerHandler.getVideoPlayer() is DWIjkMediaPlayer) {
            (mVideoPlayerHandler.getVideoPlayer() as DWIjkMediaPlayer).setOption(4, "framedrop", 5L)
        }
        mVideoPlayerHandler.setSurface(mSurface)
        CCVideoApplication.drmServer?.reset()
        mVideoPlayerHandler.setDefinition(context, definition)
        mVideoPlayerHandler.setVideoSpeed(mCurrentSpeed)
        mDefaultDefinition = definition
    }

    fun switchVideoDismissDialog() {
        // The course summary popup is closed when the video changes.
        if (courseSummaryPopupWindow != null && courseSummaryPopupWindow!!.isShow()) {
            courseSummaryPopupWindow?.dismiss()
        }
    }

    fun playNewVideo(videoId: String?) {
        // UI from the previous video is cleared first. mCurrentDefinition set to 0 makes
        // videoSetDefinitions apply the default again. An empty id ends with the "视频Id为空" error.
        switchVideoDismissDialog()
        if (mVideoMarkList.isNotEmpty()) mVideoMarkList.clear()
        mVideoTitle?.mVideoCourseMarkList?.visibility = View.GONE
        mVideoTitle?.mVideoTitle?.text = mRecordingVideoInfo?.videoName
        mCurrentDefinition = 0
        if (TextUtils.isEmpty(videoId)) {
            mHostActivity!!.runOnUiThread {
                isErrorShowController(true, "视频Id为空")
                initControlViewLayout(false, isLand)
            }
            return
        }
        mPbVideoLoading?.visibility = View.VISIBLE
        mVideoTotalDuration = 0
        mCurrentPosition = 0
        isPrepared = false
        isFreeze = false
        // This must run before initPlayer releases the old player, because uploadBean reads that
        // player's position and duration. Only a video still playing is reported, with status 5.
        if (mVideoPlayerHandler.isPlaying()) mIHostActivity!!.controlStudyProgressTimer(uploadBean(), 5, (mVideoPlayerHandler.getCurrentPosition() / 1000).toInt(), mCurrentTimeListener)
        mVideoBottom?.initLayout()
        initPlayer()
        mSubtitleView?.resetSubtitle()
        // Calling setCCPlay after initPlayer starts a type "1" video when the surface already
        // exists. It has no effect for type "4".
        setCCPlay()
        initControlViewLayout(false, isLand)
        GioVideoUtils.recordVideoBuryingPoint(mRecordingVideoInfo!!.videoId, mRecordingVideoInfo!!.videoName, false, false,
            mRecordingVideoInfo!!.productId.toString(), mRecordingVideoInfo!!.courseName, mRecordingVideoInfo!!.enterVar)
    }

    fun setCCPlay() {
        // Runs only for type "1" with a surface. Cached videos use local DRM mode, offline
        // subtitles and the local path when present. Online videos reset the DRM server and load
        // subtitles from the player. Any failure is reported and shown as "播放器初始化失败".
        try {
            if ("1" == mCurrentVideoPlayer && mSurface != null) {
                try {
                    if (isVideoCached) {
                        CCVideoApplication.drmServer?.resetLocalPlay()
                        mSubtitleView?.ccSubtitleView?.setOfflineSubtitleInfo(mHostActivity, mRecordingVideoInfo!!.videoId)
                        if (mNextVideoCourseResource!!.localPath != null)
                            mVideoPlayerHandler.setOnlyRecordingOfflineVideoPath(mNextVideoCourseResource!!.localPath, context)
                    } else {
                        CCVideoApplication.drmServer?.reset()
                        mSubtitleView?.ccSubtitleView?.getSubtitlesInfo(mVideoPlayerHandler.getVideoPlayer() as DWIjkMediaPlayer)
                    }
                    mHostActivity?.volumeControlStream = AudioManager.STREAM_MUSIC
                    mVideoPlayerHandler.setVideoSpeed(mCurrentSpeed)
                    mVideoPlayerHandler.setSurface(mSurface)
                    if (!isVideoCached) {
                        // For online videos the play-mode callback hides the TextureView for
                        // audio. INVISIBLE keeps its layout space.
                        mVideoPlayerHandler.setDefaultPlayMode { if (it == MediaMode.VIDEO) mViewVideoCc?.visibility = View.VISIBLE else if (it == MediaMode.AUDIO) mViewVideoCc?.visibility = View.INVISIBLE }
                    }
                    mVideoPlayerHandler.prepareAsync()
                } catch (e: Exception) {
                    mHostActivity!!.runOnUiThread {
                        mPbVideoLoading?.visibility = View.GONE
                        CrashReport.postCatchedException(e)
                        isErrorShowController(true, "播放器初始化失败")
                        initControlViewLayout(false, isLand)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun getCourseVideoMark() {
        // The result arrives in onCourseVideoMarkListSuccess. resourceId must be non-null.
        mIHostActivity?.getCourseVideoMarkList(mNextVideoCourseResource?.resourceId!!)
    }

    fun showMobileFlow() {
        // No second dialog is created while one is showing.
        if (mobileFlowDialog != null) {
            if (mobileFlowDialog!!.isShowing) return
        }
        mobileFlowDialog = TwoButtonDialog(context)
        mobileFlowDialog!!.setTitle("提示")
        mobileFlowDialog!!.setMargin(DensityUtils.dp2px(context, 32f))
        mobileFlowDialog!!.setContent("您正在使用移动网络，若要继续学习课\n程，请允许使用移动网络")
        mobileFlowDialog!!.setOnClickListener(object : TwoButtonDialog.OnClickListener {
            // Confirm toggles playback through changePlayStatus and allows mobile playback for
            // this view only. Cancel also writes false to the "wifi" preference.
            override fun onConfirm() {
                changePlayStatus()
                isPlayableInMobileNetwork = true
            }

            override fun onCancel() {
                SpAppUtils.putBoolean("wifi", false)
                isPlayableInMobileNetwork = false
            }
        })
        // The dialog is not shown on a finishing activity.
        if (mHostActivity != null && !mHostActivity!!.isFinishing) {
            WindowShowInjector.dialogShow(mobileFlowDialog!!)
            mobileFlowDialog!!.show()
        }
    }

    //全屏
    private fun controlFullScreen() {
        RecordHandler.controlFullScreenHandler(mHostActivity)
    }

    //锁屏
    private fun controlScreenLock() {
        // Locking hides the controls and requests landscape, while unlocking shows them again.
        // Either way the flag goes to the orientation manager (when the host is
        // RecordingReplayVideoPlayActivity) and to the control layout.
        if (isScreenLocked) {
            isScreenLocked = false
            mIvLockScreen?.setImageResource(R.drawable.ic_video_lock_screen)
            initControlViewLayout(true, isLand)
        } else {
            isScreenLocked = true
            mIvLockScreen?.setImageResource(R.drawable.ic_video_open_screen)
            initControlViewLayout(false, isLand)
            setLandScapeRequestOrientation()
        }
        if (mHostActivity != null && mHostActivity is RecordingReplayVideoPlayActivity) {
            val orientationManger = (mHostActivity as RecordingReplayVideoPlayActivity).mOrientationManger
            orientationManger?.setLock(isScreenLocked)
        }
        mVideoControlViewLayout?.isScreenLock = isScreenLocked
    }

    private fun setLandScapeRequestOrientation() {
        RecordHandler.setLandScapeRequestOrientationHandler(wm, mHostActivity, context)
    }

    //点击设置
    private fun showPlayMoreView() {
        // A new popup is built on each tap. Its option sends feedback with the default arguments
        // and closes the popup, and the controls are hidden while it is open.
        playMorePopupWindow = PlayMorePopupWindow(context, mVideoControlViewLayout!!, mVideoControlViewLayout!!, true, true)
        playMorePopupWindow!!.showAlignRootTopRight()
        playMorePopupWindow!!.setOnClick {
            videoFeedBack()
            if (playMorePopupWindow != null) playMorePopupWindow!!.dismiss()
        }
        initControlViewLayout(false, isLand)
    }

    private fun showCourseSummary() {
        // Shows mCourseSummary as it currently stands and hides the controls.
        courseSummaryPopupWindow = CourseSummaryPopupWindow(context, mVideoControlViewLayout!!, mVideoControlViewLayout!!, mCourseSummary)
        courseSummaryPopupWindow!!.showAlignRootTopRight()
        initControlViewLayout(false, isLand)
    }

    fun videoFeedBack(isUpload: Boolean = false, message: String = "") {
        // Feedback is sent only when vid, name and resourceSource are all present. videoType is 1
        // for player "4" and 0 otherwise, and the message becomes the question. The error layout
        // calls this with isUpload true.
        if (mNextVideoCourseResource?.vid != null && mNextVideoCourseResource?.resourceName != null && mNextVideoCourseResource?.resourceSource != null) {
            mIHostActivity?.videoFeedBack(
                FeedBack(videoVid = mNextVideoCourseResource?.vid!!,
                    videoName = mNextVideoCourseResource?.resourceName!!,
                    videoHostName = mVideoHostName,
                    errorMessage = mErrorMessage,
                    videoProductName = mRecordingVideoInfo?.courseName,
                    videoType = if ("4" == mCurrentVideoPlayer) 1 else 0,
                    isUpload = isUpload
                ).apply { question = message }
            )
        }
    }

    private fun showSpeedView() {
        // Player "4" offers six speeds up to 2.0, and the others offer eight up to 3.0.
        var speedData = if ("4" == mCurrentVideoPlayer) arrayOf("2.0", "1.8", "1.5", "1.2", "1.0", "0.8") else arrayOf("3.0", "2.5", "2.0", "1.8", "1.5", "1.2", "1.0", "0.8")
        mVideoSpeedPopupWindow = ViewPopupWindow(context, mVideoControlViewLayout!!, mVideoControlViewLayout!!)
        mVideoSpeedPopupWindow!!.setWidth(DensityUtils.dp2px(context, if (isLand) 200f else 100f))
        mVideoSpeedPopupWindow!!.setHeight(if (isLand) ViewGroup.LayoutParams.MATCH_PARENT else DensityUtils.dp2px(context, 233f))
        mVideoSpeedPopupWindow!!.setSpeedData(speedData, mVideoSpeedIndex)
        mVideoSpeedPopupWindow!!.onItemClickListener = object : ViewPopupWindow.OnItemClickListener {
            override fun onItemClick(item: String, selectPos: Int) {
                // The row index is always stored. The speed changes only while prepared. "正常" maps
                // to 1.0, and anything else is parsed, so "1.5" shows as "1.5X".
                mVideoSpeedIndex = selectPos
                if (isPrepared) {
                    mCurrentSpeed = if ("正常" == item) 1.0f else item.toFloat()
                    mVideoPlayerHandler.setVideoSpeed(mCurrentSpeed)
                    mVideoBottom?.mTvVideoSpeed?.text = mCurrentSpeed.toString() + "X"
                }
                mVideoSpeedPopupWindow!!.dismiss()
            }
        }
        mVideoSpeedPopupWindow!!.showAlignRootTopRight()
    }

    private fun showDefinitionView() {
        // The selected row is the first map value equal to mDefaultDefinition, and row 0 if none
        // matches. For example, with {"a":1,"b":2} and default 2, row 1 is selected.
        if (mDefinitionMap == null || mDefinitionMap!!.isEmpty()) return
        mDefinitionPopupWindow = ViewPopupWindow(context, mVideoControlViewLayout!!, mVideoControlViewLayout!!)
        mDefinitionPopupWindow!!.setWidth(DensityUtils.dp2px(context, if (isLand) 200f else 100f))
        mDefinitionPopupWindow!!.setHeight(if (isLand) ViewGroup.LayoutParams.MATCH_PARENT else DensityUtils.dp2px(context, 233f))
        var selectPos = 0
        for ((index, mDefinition) in mDefinitionMap!!.values.toList().withIndex()) {
            if (mDefinition == mDefaultDefinition) {
                selectPos = index
                break
            }
        }
        mDefinitionPopupWindow!!.setDefinitionData(mDefinitionMap!!.keys.toList(), selectPos)
        mDefinitionPopupWindow!!.onItemClickListener = object : ViewPopupWindow.OnItemClickListener {
            override fun onItemClick(currentName: String, selectPos: Int) {
                // While unprepared, a click only closes the popup.
                if (mDefinitionMap!!.keys.toList().isEmpty()) return
                try {
                    if (isPrepared) {
                        if (mVideoBottom?.mTvVideoDefinition?.text!!.equals(currentName)) {
                            mVideoBottom?.mTvVideoDefinition?.text = currentName
                        }
                        // The clicked name comes from the map's own keys, so the lookup finds a
                        // value.
                        mDefaultDefinition = mDefinitionMap?.get(currentName)!!
                        // The position is saved, isPrepared is cleared and the controls are hidden
                        // while the player switches. The choice is stored in a preference key per
                        // player type.
                        mCurrentPosition = mVideoPlayerHandler.getCurrentPosition()
                        isPrepared = false
                        initControlViewLayout(false, isLand)
                        if ("1" == mCurrentVideoPlayer) {
                            setCCSelectDefinition(mDefaultDefinition)
                            SpAppUtils.putInt("SET_DEFINITION_VALUES_CC", mDefaultDefinition)
                        } else if ("4" == mCurrentVideoPlayer) {
                            mVideoPlayerHandler.setDefinition(context, mDefaultDefinition)
                            SpAppUtils.putInt("SET_DEFINITION_VALUES_BJY", mDefaultDefinition)
                        }
                        // Storing the position in seconds makes onPrepared seek back. For example,
                        // 754 300 ms is stored as 754, then restored as 754 000 ms.
                        mNextVideoCourseResource!!.lastLearnDuration = (mCurrentPosition / 1000).toInt()
                    }
                } catch (e: IOException) {
                    Log.e("player error ", "changeDefinition" + e.message)
                }
                mDefinitionPopupWindow!!.dismiss()
            }
        }
        mDefinitionPopupWindow!!.showAlignRootTopRight()
    }

    fun initPortraitView() {
        // isLand is set before the shared control layout runs, so portrait-only visibility rules
        // apply.
        isLand = false
        RecordHandler.initPortraitViewHandler(mFrameLayout!!, mVideoControlViewLayout, mHostActivity)
        initControlViewLayout(true, false)
    }

    fun initLandscapeView() {
        isLand = true
        // Landscape sizing is computed by RecordHandler from the window manager, the player and
        // the current orientation flag.
        val screenSizeParams = getScreenSizeParams()
        RecordHandler.initLandscapeViewHandler(screenSizeParams, mFrameLayout!!, mVideoControlViewLayout, mHostActivity)
        initControlViewLayout(true, isLand)
    }

    override fun onCourseResource(courseResource: CourseResource, isPlay: Boolean, isFirstPlayVideo: Boolean) {
        // The name always updates. In the knowledge catalog the first play also takes the
        // resource's vid as videoId.
        if (!TextUtils.isEmpty(courseResource.resourceName)) mRecordingVideoInfo!!.videoName = courseResource.resourceName!!
        if (mRecordingVideoInfo!!.courseCatalogEnum == CourseCatalogEnum.COURSE_CATALOG_KNOWLEDGE && isFirstPlayVideo && courseResource.vid != null) {
            mRecordingVideoInfo!!.videoId = courseResource.vid!!
        }
        // The outgoing resource is kept so replayVideo can restore it after completion, when this
        // method has already moved on to the next resource.
        mPreVideoCourseResource = mNextVideoCourseResource
        mNextVideoCourseResource = courseResource
        // The cache check follows the resource type: the vid for "1", the chapterId for "4".
        if ("1" == courseResource.videoType) {
            isVideoCached = ArkVideoDownloadHelper.isVideoFileExist(mRecordingVideoInfo!!.courseId.toString() + "", courseResource.vid)
        } else if ("4" == courseResource.videoType) {
            isVideoCached = ArkVideoDownloadHelper.isBjyFileExist(mRecordingVideoInfo!!.courseId.toString() + "", courseResource.chapterId)
        }
        // First play shows the frame, loads the chapter's assigned resources and starts with the
        // current videoId.
        if (isFirstPlayVideo) {
            mIHostActivity!!.getAssignCourseResource(mNextVideoCourseResource!!.chapterId)
            mFrameLayout?.visibility = View.VISIBLE
            playNewVideo(mRecordingVideoInfo!!.videoId)
        } else {
            // After completion the resource is only announced as "下一节：". Otherwise a state of TOP
            // or DOWN ends with a toast and anything else plays at once.
            if (isAutoGetNextVideoInfo) {
                isAutoGetNextVideoInfo = false
                mLayoutVideoFinish?.setNextVideoName("下一节：" + courseResource.resourceName)
            } else {
                if (courseResource.state != null) {
                    if (courseResource.state!!.toInt() == CourseCatalogController.TOP ||
                        courseResource.state!!.toInt() == CourseCatalogController.DOWN
                    ) {
                        isAutoGetNextVideoInfo = false
                        ArkToastUtils.showToast("没有更多课程啦")
                        return
                    }
                }
                isAutoGetNextVideoInfo = false
                playNewVideoWrapper()
            }
        }
    }

    override fun onScreenPortrait() {
        // Popups are closed before re-laying out for the new orientation.
        disMissDialog()
        initPortraitView()
    }

    override fun onScreenLandscape() {
        disMissDialog()
        initLandscapeView()
    }

    fun startTimeProgressTask() {
        // Removing first keeps a single progress loop even when prepare fires again.
        removeCallbacks(mVideoRunnable)
        post(mVideoRunnable)
    }

    private fun setTimeProgressMax() {
        // Duration is rounded to whole seconds in ms. For example, 1 799 600 becomes 1 800 000.
        // The user marks are also requested here with the flag false (hotspots only, no popup),
        // and so is the summary.
        mVideoTotalDuration = mVideoPlayerHandler.getDuration()
        val maxTime = Math.round((mVideoTotalDuration / 1000.0)) * 1000
        mVideoBottom?.mSbTickVideoProgress?.max = maxTime.toInt()
        mVideoBottom?.mSbTickVideoProgress?.setHotspotShown(true)
        mVideoBottom?.mSbTickVideoProgress?.clearHotSpots()
        if (!TextUtils.isEmpty(mNextVideoCourseResource?.chapterId)) mIHostActivity?.getVideoMarkList(mNextVideoCourseResource?.chapterId!!.toInt(), mNextVideoCourseResource?.resourceId!!, false)
        mIHostActivity?.getCourseSummary(mNextVideoCourseResource?.resourceId!!)
    }

    fun updateTimeProgress() {
        // Auto-hide runs even before preparation. Only the inner control layout is hidden here,
        // not the title and bottom bars.
        if (mVisibilityTime != 0L && System.currentTimeMillis() - mVisibilityTime >= 5000) {
            if (mClVideoControlInnerLayout?.visibility == View.VISIBLE) {
                mClVideoControlInnerLayout?.visibility = View.GONE
            }
        }
        if (!isPrepared) return
        // While the seek bar is being dragged, its thumb is left alone.
        if (!isSeekBarDragging) setProgressAndTime()
        mCurrentPosition = mVideoPlayerHandler.getCurrentPosition()
        // Only positions past 10 000 ms are written, so during the first 10 seconds the saved
        // resume seconds stay as they were.
        if (mCurrentPosition > 10000) mNextVideoCourseResource!!.lastLearnDuration = (mCurrentPosition / 1000).toInt()
        mSubtitleView?.let {
            it.ccSubtitleView.refreshSubTitle(mCurrentPosition)
            setVideoSubtitle(it.isSubtitleView())
        }
    }

    override fun onVideoMarkListSuccess(videoMarkList: MutableList<VideoMark>?) {
        // Each mark contributes its timeOffset as a hotspot, placed against the duration in
        // seconds. The user-mark button shows only when there is at least one mark.
        var videoMarkPosition = mutableListOf<Int>()
        if (videoMarkList != null) {
            for (markList in videoMarkList) {
                videoMarkPosition.add(markList.timeOffset)
            }
        }
        if (videoMarkPosition.size > 0) {
            isShowMarkList = true
            mVideoTitle?.mVideoUserMarkList?.visibility = View.VISIBLE
        } else {
            isShowMarkList = false
            mVideoTitle?.mVideoUserMarkList?.visibility = View.GONE
        }
        mVideoBottom?.mSbTickVideoProgress?.setHotSpotPosition(videoMarkPosition, mVideoTotalDuration.toFloat() / 1000)
        // The popup opens only for a request made from the title button, and the flag is then
        // cleared.
        if (isShowVideoMarkList) {
            videoMarkList?.let { showVideoMarkListPopupWindow(it) }
            isShowVideoMarkList = false
        }
    }

    override fun onCourseVideoMarkListSuccess(courseVideoMarks: MutableList<CourseVideoMark>?) {
        // A null or empty result hides the button but keeps the current mVideoMarkList.
        // playNewVideo is what clears it between videos.
        if (courseVideoMarks.isNullOrEmpty() || courseVideoMarks!!.size <= 0) {
            mVideoTitle?.mVideoCourseMarkList?.visibility = View.GONE
        } else {
            mVideoMarkList = courseVideoMarks!!
            mVideoTitle?.mVideoCourseMarkList?.visibility = View.VISIBLE
        }
    }

    override fun setShowSubtitles(showSubtitles: Boolean) {
        isSetShowSubtitles = showSubtitles
    }

    override fun setShowCourseSummary(showCourseSummary: Boolean) {
        isSetCourseSummary = showCourseSummary
    }

    fun setProgressAndTime() {
        // When paused within 500 ms of the end, the full duration is shown. For example, paused at
        // 1 799 700 of 1 800 000 shows 1 800 000. Positions are rounded to whole seconds.
        val currentPosition: Long = if (!mVideoPlayerHandler.isPlaying() && mVideoPlayerHandler.getDuration() - mVideoPlayerHandler.getCurrentPosition() < 500) mVideoPlayerHandler.getDuration() else mVideoPlayerHandler.getCurrentPosition()
        val curPosition = (Math.round((currentPosition / 1000.0))) * 1000
        val totalPosition = Math.round(mVideoTotalDuration / 1000.0) * 1000
        mVideoBottom?.mSbTickVideoProgress?.setProgress(curPosition.toInt(), totalPosition.toInt())
        val minCurPosition = TimeUtil.timestampToTime(curPosition)
        val minTotalPosition = TimeUtil.timestampToTime(totalPosition)
        mVideoBottom?.mTvVideoTimeProgress?.text = TimeUtil.getFormatTime2(curPosition) + "/" + TimeUtil.getFormatTime2(totalPosition)
        mVideoBottom?.mTvVideoTimeMineCurrentTime?.text = minCurPosition.toString()
        mVideoBottom?.mTvVideoTimeMineTotalTime?.text = minTotalPosition.toString()
        // The knowledge point is the last mark in list order whose timeOffset (seconds) is not
        // past the current second. For example, with marks at 0, 120 and 300 and the position at
        // 200 s, index 1 is chosen.
        if (mVideoMarkList.size > 0) {
            knowledgePointsPosition = -1
            mVideoMarkList.forEachIndexed { index, videoMark ->
                if (curPosition / 1000 >= videoMark.timeOffset) {
                    knowledgePointsPosition = index
                }
            }
            if (knowledgePointsPosition == -1) {
                mVideoBottom?.tvVideoTimeMineKnowledgePoints?.text = ""
                mVideoBottom?.tvVideoTimeMineKnowledgePoints?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            } else {
                mVideoBottom?.tvVideoTimeMineKnowledgePoints?.text = "知识点:" + mVideoMarkList[knowledgePointsPosition].knowledgePoint
                var drawable = resources.getDrawable(R.mipmap.ic_video_more_right_arrow, null)
                mVideoBottom?.tvVideoTimeMineKnowledgePoints?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            }
            // An open knowledge-point popup follows the playing position.
            if (mCourseVideoMarkListPopupWindow != null && mCourseVideoMarkListPopupWindow!!.popupWindow?.isShowing == true) {
                mCourseVideoMarkListPopupWindow!!.setVideoMarkPosition(knowledgePointsPosition, false)
            }
        } else {
            mVideoBottom?.tvVideoTimeMineKnowledgePoints?.text = ""
            mVideoBottom?.tvVideoTimeMineKnowledgePoints?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    private fun onVideoPlayCompletion() {
        // The flag is set first, so later taps show the finish layout. Status 5 is reported with
        // the full duration in seconds.
        isVideoPlayCompletion = true
        mIHostActivity!!.controlStudyProgressTimer(uploadBean(), 5, (mVideoTotalDuration / 1000).toInt(), mCurrentTimeListener)
        mVideoBottom?.mSbTickVideoProgress?.setProgress(0, mVideoTotalDuration.toInt())
        // The flag must be set before the host is asked, so onCourseResource treats the reply as
        // an announcement and does not start playback.
        isAutoGetNextVideoInfo = true
        if (mIHostActivity != null) mIHostActivity!!.playNextVideo()
        disMissDialog()
        initControlViewLayout(true, isLand)
        mTvDoubleSpeed?.visibility = View.GONE
    }

    fun disMissDialog() {
        // Each popup or dialog that has been created is closed.
        if (mDefinitionPopupWindow != null) mDefinitionPopupWindow!!.dismiss()
        if (mVideoSpeedPopupWindow != null) mVideoSpeedPopupWindow!!.dismiss()
        if (mUserVideoMarkListPopupWindow != null) mUserVideoMarkListPopupWindow!!.dismiss()
        if (mCourseVideoMarkListPopupWindow != null) mCourseVideoMarkListPopupWindow!!.dismiss()
        if (mVideoScoreDialog != null) mVideoScoreDialog!!.dismiss()
    }

    override fun onVideoClick(v: View) {
        if (v.id == R.id.iv_lock_screen) {
            controlScreenLock()
        } else if (v.id == R.id.img_video_mark) {
            // Marks can be added only while prepared and not completed.
            if (!isVideoPlayCompletion && isPrepared) {
                VideoMarkPopupWindowUtils.showPopupWindow(context, mVideoControlViewLayout) { data ->
                    mNextVideoCourseResource?.let {
                        // Chapter, resource, position and duration in seconds are filled in when
                        // the mark type is chosen.
                        data.nodeId = it.chapterId!!.toInt()
                        data.videoId = it.resourceId!!
                        data.videoName = it.resourceName!!
                        data.timeOffset = (mVideoPlayerHandler.getCurrentPosition() / 1000).toInt()
                        data.videoTime = (mVideoPlayerHandler.getDuration() / 1000).toInt()
                        // The screenshot is taken when the type is chosen, before the note dialog
                        // opens.
                        val videoScreenshotBitmap = getVideoScreenshotBitmap()
                        // Custom notes first collect text, and a null result is posted as empty
                        // content. Other types are posted at once.
                        if (data.type == VideoMark.STUDY_NOTE_CUSTOMIZATION) {
                            mVideoMarkInputDialog?.let { WindowShowInjector.dialogShow(it) }
                            mVideoMarkInputDialog?.let { it.show() }
                            mVideoMarkInputDialog?.mEtStudyNoteInput?.setText("")
                            // 输入的笔记内容作为标记内容一并提交
                            mVideoMarkInputDialog?.setOnDialogResultListener(object : OnDialogResultListener {
                                override fun onDialogResult(result: String?) {
                                    data.content = result.orEmpty()
                                    mIHostActivity?.postVideoMark(data, videoScreenshotBitmap)
                                }
                            })
                        } else {
                            mIHostActivity?.postVideoMark(data, videoScreenshotBitmap)
                        }
                    }
                }
            }
        }
    }

    //播放下一个视频
    private fun onNextVideoPressed() {
        mIHostActivity!!.playNextVideo()
        // Clearing the flag makes the delivered resource play immediately rather than only being
        // announced.
        isAutoGetNextVideoInfo = false
    }

    private fun playNextVideoAfterFinish() {
        // The resource announced after completion is already in mNextVideoCourseResource. Its
        // cache state is recomputed, and the definition label is hidden for cached files.
        isAutoGetNextVideoInfo = false
        if ("1" == mNextVideoCourseResource!!.videoType) {
            isVideoCached = ArkVideoDownloadHelper.isVideoFileExist(mRecordingVideoInfo!!.courseId.toString() + "", mNextVideoCourseResource!!.vid)
        } else if ("4" == mNextVideoCourseResource!!.videoType) {
            isVideoCached = ArkVideoDownloadHelper.isBjyFileExist(mRecordingVideoInfo!!.courseId.toString() + "", mNextVideoCourseResource!!.chapterId)
        }
        mVideoBottom?.mTvVideoDefinition?.visibility = if (isVideoCached) View.GONE else View.VISIBLE
        playNewVideoWrapper()
    }

    override fun setHostActivity(hostActivity: IHostActivity) {
        // The same object serves as the callback interface and the Activity, and the cast throws
        // if it is not an Activity.
        mIHostActivity = hostActivity
        mHostActivity = hostActivity as Activity
    }

    override fun onNetworkChange(networkStatus: NetworkStatus) {
        // The connected flag is always recorded. For a cached video nothing else happens, and
        // currentNetworkStatus is not updated either.
        networkConnected = networkStatus != NetworkStatus.NETLESS
        if (isVideoCached) return
        if (!networkConnected) {
            // A lost connection is confirmed with NetworkUtils before the position is saved,
            // playback is paused and the dialog check is posted.
            if (!NetworkUtils.isConnected()) {
                mCurrentPosition = mVideoPlayerHandler.getCurrentPosition()
                if (mVideoPlayerHandler.isPlaying()) {
                    changePlayStatus()
                }
                post(noNetworkRunnable)
            }
        } else {
            if (noNetworkDialog != null) {
                if (noNetworkDialog!!.isShowing) noNetworkDialog!!.dismiss()
            }
        }
        // On mobile data without permission the video is paused and the prompt is shown. With
        // permission, playback resumes and seeks to the position saved on disconnect. Errors here
        // are swallowed.
        if (networkStatus == NetworkStatus.MOBILEWEB) {
            try {
                if (!isPlayableInMobileNetwork) {
                    mCurrentPosition = mVideoPlayerHandler.getCurrentPosition()
                    if (mVideoPlayerHandler.isPlaying()) changePlayStatus()
                    showMobileFlow()
                } else {
                    // Mobile data is already allowed, so resume play if paused and return to the
                    // position saved when the network dropped.
                    if (!mVideoPlayerHandler.isPlaying()) changePlayStatus()
                    if (isPrepared) {
                        mVideoPlayerHandler.seekTo(mCurrentPosition)
                    }
                }
            } catch (e: Exception) {
            }
        }
        // The status is recorded last, so the checks above still see the previous status.
        currentNetworkStatus = networkStatus
    }

    private fun showNoNetworkDialog() {
        // A new dialog is built on each call. Retry checks again after 1000 ms if still offline,
        // and back finishes the activity.
        noNetworkDialog = TwoButtonDialog(context)
        noNetworkDialog!!.setTitle("提示")
        noNetworkDialog!!.setPositiveBtnText("重试")
        noNetworkDialog!!.setNegativeBtnText("返回")
        noNetworkDialog!!.setContent("当前无网络，请检查后重试")
        noNetworkDialog!!.setOnClickListener(object : TwoButtonDialog.OnClickListener {
            override fun onConfirm() {
                if (noNetworkDialog != null) noNetworkDialog!!.dismiss()
                if (!NetworkUtils.isConnected()) {
                    postDelayed(noNetworkRunnable, 1000L)
                }
            }

            override fun onCancel() {
                if (noNetworkDialog != null) noNetworkDialog!!.dismiss()
                mHostActivity!!.finish()
            }
        })

        if (mHostActivity != null && !mHostActivity!!.isFinishing) {
            if (noNetworkDialog != null) {
                WindowShowInjector.dialogShow(noNetworkDialog!!)
                noNetworkDialog!!.show()
            }
        }

    }

    override fun onResume() {
        // Only clears the freeze. Playback is not resumed here.
        if (isFreeze) isFreeze = false
    }

    override fun onPause() {
        // The play state is captured before pausing. An unprepared player is frozen so that
        // onPrepared will not start it.
        pauseIsPlay = mVideoPlayerHandler.isPlaying()
        if (isPrepared) {
            if (mVideoPlayerHandler.isPlaying()) changePlayStatus()
        } else {
            isFreeze = true
        }
    }

    override fun onDestroy() {
        // After completion no progress is reported again. The player, the DRM stream and the
        // progress loop are always torn down.
        if (!isVideoPlayCompletion) {
            // A paused video was already reported by changePlayStatus when it paused.
            if (mVideoPlayerHandler.isPlaying()) {
                mIHostActivity!!.controlStudyProgressTimer(uploadBean(), 5, (mVideoTotalDuration / 1000).toInt(), mCurrentTimeListener)
            }
        }
        mVideoPlayerHandler.stop()
        mVideoPlayerHandler.release()
        CCVideoApplication.drmServer?.disconnectCurrentStream()
        removeCallbacks(mVideoRunnable)
    }

    override fun onCourseSummarySuccess(courseSummary: CourseSummary?) {

    }

    override fun onTokenSuccess(tokenDetail: TokenDetail?) {
        // Continues the token request from initPlayer. vid must be numeric, and a null detail is
        // ignored.
        tokenDetail?.let { mVideoPlayerHandler.initBjyRecording(it.vid!!.toLong(), it.token) }
    }

    fun showCourseVideoMarkListPopupWindow(videoMarkList: MutableList<CourseVideoMark>) {
        // The current knowledgePointsPosition is highlighted. Picking an item seeks to its offset,
        // logs analytics for the knowledge point and reports the new position.
        mCourseVideoMarkListPopupWindow = CourseVideoMarkListPopupWindow(context, mVideoControlViewLayout!!, mVideoControlViewLayout!!)
        mCourseVideoMarkListPopupWindow!!.setWidth(DensityUtils.dp2px(context, 274f))
        mCourseVideoMarkListPopupWindow!!.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        mCourseVideoMarkListPopupWindow!!.setVideoMarkList(videoMarkList, knowledgePointsPosition)
        mCourseVideoMarkListPopupWindow!!.onItemClickListener = object : CourseVideoMarkListPopupWindow.OnItemClickListener {
            override fun onItemClick(item: CourseVideoMark) {
                mCourseVideoMarkListPopupWindow!!.dismiss()
                // The offset is in seconds, so 90 becomes 90 000 ms.
                mVideoPlayerHandler.seekTo(item.timeOffset * 1000.toLong())
                mRecordingVideoInfo?.let {
                    GioVideoUtils.gioClickKnowledge(it.videoId, it.videoName, "录播", it.courseId.toString(), it.courseName)
                }
                dragUpload()
            }
        }
        mCourseVideoMarkListPopupWindow!!.showAlignRootTopRight()
    }

    private fun initDefinitionPopMenu() {
        if (mDefinitionMap == null || mDefinitionMap!!.isEmpty()) return
        var selectPos = 0
        // With no break, the last value matching mDefaultDefinition wins. The label uses the key
        // at the same index.
        for ((index, mDefinition) in mDefinitionMap!!.values.toList().withIndex()) {
            if (mDefinition == mDefaultDefinition) {
                selectPos = index
            }
        }
        if (selectPos < mDefinitionMap!!.keys.toList().size) mVideoBottom?.mTvVideoDefinition?.text = mDefinitionMap!!.keys.toList()[selectPos]
    }

    private fun getScreenSizeParams(): ConstraintLayout.LayoutParams {
        val setScreenSizeParamsHandler = RecordHandler.getScreenSizeParamsHandler(wm, mVideoPlayerHandler, context, isLand)
        return setScreenSizeParamsHandler
    }

    //错误处理
    private fun isErrorShowController(isShowError: Boolean, message: String, isShowRefresh: Boolean = false) {
        // An error banner is shown or hidden. When refresh is allowed, its three actions retry the
        // current videoId, toast the message, or upload feedback with that message.
        isShowErrorMsg = isShowError
        if (isShowError) {
            mLayoutVideoError?.setErrorMessage(message)
            mLayoutVideoError?.visibility = View.VISIBLE
        } else {
            mLayoutVideoError?.visibility = View.GONE
        }
        if (isShowRefresh) {
            mLayoutVideoError?.setErrorOnClick({
                playNewVideo(mRecordingVideoInfo!!.videoId)
            }, {
                ArkToastUtils.showToast(message)
            }, {
                videoFeedBack(true, message)
            })
        }
    }

    //重新播放
    fun replayVideo() {
        isVideoPlayCompletion = false
        // Restores the resource saved in onCourseResource and forces its type to the current
        // player before the cache check. videoId is not changed here.
        mNextVideoCourseResource = mPreVideoCourseResource
        mNextVideoCourseResource!!.videoType = mCurrentVideoPlayer
        if ("1" == mNextVideoCourseResource!!.videoType) {
            isVideoCached = ArkVideoDownloadHelper.isVideoFileExist(mRecordingVideoInfo!!.courseId.toString() + "", mNextVideoCourseResource!!.vid)
        } else if ("4" == mNextVideoCourseResource!!.videoType) {
            isVideoCached = ArkVideoDownloadHelper.isBjyFileExist(mRecordingVideoInfo!!.courseId.toString() + "", mNextVideoCourseResource!!.chapterId)
        }
        mRecordingVideoInfo?.videoName = mNextVideoCourseResource?.resourceName!!
        playNewVideo(mRecordingVideoInfo!!.videoId)
        initControlViewLayout(true, isLand)
    }

    /**
     * 显隐头部和底部
     * @param visible
     */
    private fun setTopBottomVisible(visible: Boolean) {
        // Shows or hides the title and bottom bars together. Both must already be inflated.
        if (visible) show() else hide()
    }

    /**
     * 显示头部和底部
     */
    fun show() {
        mVideoBottom!!.visibility = View.VISIBLE
        mVideoTitle!!.visibility = View.VISIBLE
    }

    /**
     * 隐藏头部和底部
     */
    fun hide() {
        mVideoTitle!!.visibility = View.GONE
        mVideoBottom!!.visibility = View.GONE
    }

    /**
     * 移动动画
     */
    private fun getTranslateAnimation(startX: Float, endX: Float, startY: Float, endY: Float, isFillAfter: Boolean): TranslateAnimation {
        // Builds a 300 ms translate animation, optionally kept at its end position.
        val translateAnimation = TranslateAnimation(startX, endX, startY, endY)
        translateAnimation.fillAfter = isFillAfter
        translateAnimation.duration = 300
        return translateAnimation
    }

    /**
     * Connectivity is checked again when the runnable runs, so a reconnect before then shows no
     * dialog.
     */
    val noNetworkRunnable: Runnable = Runnable { if (!NetworkUtils.isConnected()) showNoNetworkDialog() }

    var onSeekBarChangeListener: VideoTickSeekBar.OnSeekBarChangeListener = object : VideoTickSeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: VideoTickSeekBar?) {
            // While dragging, setProgressAndTime stops moving the thumb.
            isSeekBarDragging = true
        }

        override fun onStopTrackingTouch(seekBar: VideoTickSeekBar?, trackStopPercent: Float) {
            isSeekBarDragging = false
            // Seeks only when prepared and when the bar has a length. For example, 0.25 of 1 800
            // 000 ms seeks to 450 000.
            if (!isPrepared) return
            if (seekBar != null && seekBar.max == 0) return
            mVideoPlayerHandler.seekTo((trackStopPercent * mVideoPlayerHandler.getDuration()).toLong())
            dragUpload()
        }

    }

    /**
     * Started by startTimeProgressTask in onPrepared. It repeats every 1200 ms until removed on
     * completion, download or onDestroy.
     */
    private val mVideoRunnable = object : Runnable {
        override fun run() {
            updateTimeProgress()
            postDelayed(this, 1200L)
        }
    }

}
