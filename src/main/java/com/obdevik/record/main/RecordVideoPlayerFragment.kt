/*
 * Drives a recorded-course video screen that plays each course node through one shared
 * VideoPlayerHandler, on either the CC backend (DWIjkMediaPlayer drawing into a TextureView
 * surface) or the BaiJiaYun backend (its own view). The host first passes course info and catalog
 * params, then calls playVideo. playVideo stores the node in videoPlayData and calls initPlayer,
 * which releases the old player, shows the matching view, and either prepares the CC stream or
 * fetches a BaiJiaYun token or offline path. The listener's onPrepared then loads marks and AI
 * status, applies the default definition, seeks to the resume point and starts a one-second
 * progress loop. videoPlayData is the state shared by the fragment, its listener, the view model
 * observers and the control layer.
 */
package com.obdevik.record.main

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.text.TextUtils
import android.view.Surface
import android.view.TextureView
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.baijiayun.videoplayer.subtitle.Cue
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer
import com.bokecc.sdk.mobile.play.MediaMode
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.CCVideoApplication
import com.obdevik.catalog.enums.VideoResourceSource
import com.obdevik.catalog.model.CourseNodePlayData
import com.obdevik.catalog.model.KnowledgeCatalogParams
import com.obdevik.catalog.model.TrialLessonParams
import com.obdevik.ccvideo.ArkVideoDownloadHelper
import com.obdevik.ccvideo.BR
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.databinding.FragmentRecordVideoBinding
import com.obdevik.ccvideo.fragment.ai.AiStudentAssistanceFragment
import com.obdevik.ccvideo.fragment.ai.CourseTabType
import com.obdevik.ccvideo.interf.VideoPlayerEventListener
import com.obdevik.ccvideo.model.UserNotes
import com.obdevik.ccvideo.view.VideoFeedBackDialog
import com.obdevik.ccvideo.view.VideoFeedBackSuccessDialog
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.catalog.CatalogParams
import com.obdevik.common.bean.feedback.FeedBack
import com.obdevik.common.bean.feedback.FeedbackType
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.gio.GioVideoUtils
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.iservice.IMineService
import com.obdevik.common.iservice.MineServiceARouter
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.BitmapUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.ext.gone
import com.obdevik.common.utils.ext.visible
import com.obdevik.common.utils.getDateYMD
import com.obdevik.common.utils.getYMD3
import com.obdevik.progress.VideoStudyRecordHelper
import com.obdevik.record.RecordHandler
import com.obdevik.record.handler.VideoPlayerHandler
import com.obdevik.record.main.enums.CourseVideoType
import com.obdevik.record.main.enums.PlayState
import com.obdevik.record.main.enums.ScreenOrientation
import com.obdevik.record.main.listener.OnUserVideoMarkListener
import com.obdevik.record.main.listener.OnVideoButtonListener
import com.obdevik.record.main.listener.OnVideoControlListener
import com.obdevik.record.view.QhTransparentMarquee
import com.obdevik.router.VideoArouterTurn

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class RecordVideoPlayerFragment : BaseMvvmDataBindingFragment<FragmentRecordVideoBinding, RecordVideoViewModel>() {
    /**
     * Delay in milliseconds between progress ticks, so updateTimeProgress runs about once per
     * second while the timer job is alive.
     */
    private val PROGRESS_INTERVAL = 1000L
    /**
     * Null until isBindingInitialized() reports true. Player and dialog callbacks that arrive
     * without a view therefore turn into no-ops through the ?. chains instead of touching the
     * binding.
     */
    private val safeBinding: FragmentRecordVideoBinding?
        get() = if (isBindingInitialized()) mBinding else null
    private var videoButtonListener: OnVideoButtonListener? = null

    /**
     * Holds at most one progress loop. startTimer cancels any previous job before launching a new
     * one, so ticks never double up.
     */
    private var timerJob: Job? = null

    /**
     * Last definition applied through setDefinition. initPlayer resets it to 0, and setDefinition
     * returns early when asked for the value already stored here.
     */
    private var currentDefinition = 0

    private var videoFeedBackDialog: VideoFeedBackDialog? = null
    internal var videoFeedBackSuccessDialog: VideoFeedBackSuccessDialog? = null
    /**
     * Created once from the CC TextureView's SurfaceTexture. It stays null until the texture is
     * first available, and initPlayer skips setSurface while it is null.
     */
    private var surface: Surface? = null

    /**
     * A single handler is reused for every video. initPlayer and onDestroy release it, so only one
     * backend player exists at a time.
     */
    private var videoPlayerHandler = VideoPlayerHandler()
    /**
     * Mutable playback state read and written by this fragment, its listener, the view model and
     * the control layer.
     */
    internal var videoPlayData = VideoPlayData()

    /**
     * Kept so position updates and AI status refreshes can be pushed to the open panel. Whether it
     * is showing is checked by tag, not through this reference.
     */
    private var aiStudentAssistanceFragment: AiStudentAssistanceFragment? = null

    // 按“资源id_类型”记住 AI 助学弹窗上次选中的 tab
    private val aiStudentAssistanceTabMap = mutableMapOf<String, Int>()
    /**
     * initView copies this listener into the control layer only once, so it must be set before the
     * view is created. toggleFullScreen reads the field directly every time.
     */
    fun setVideoButtonListener(videoButtonListener: OnVideoButtonListener) {
        this.videoButtonListener = videoButtonListener
    }

    /**
     * Runs in the view lifecycle scope, so the loop also ends when the view is destroyed. It
     * returns early without a view because viewLifecycleOwner is unavailable then. The first tick
     * happens immediately, and the next ones follow each one-second delay.
     */
    private fun startTimer() {
        timerJob?.cancel()
        if (view == null) return
        timerJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                updateTimeProgress()
                delay(PROGRESS_INTERVAL)
            }
        }
    }

    /**
     * Cancels the loop and clears the reference. Only onPrepared and onBufferingEnd start it
     * again.
     */
    private fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * Stops the loop and drops the job reference together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopTimer()
    }

    override fun onBindVariableId(): Int = BR.viewModel

    /**
     * Each observer writes view model results back into videoPlayData or the views.
     */
    override fun initViewObservable() {
        observe(mViewModel.courseVideoMarkListLiveData) {
            videoPlayData.courseVideoMarkList = it
        }
        observe(mViewModel.videoMarkListLiveData) {
            videoPlayData.userVideoMarkList = it
            safeBinding?.videoControlLayer?.setUserMarkList(it)
        }
        // Second half of initPlayer's online BaiJiaYun branch: getBjyTokenInfo posts here, and
        // only then does recording playback start with the vid and token.
        observe(mViewModel.tokenDetailLiveData) {
            videoPlayerHandler.initBjyRecording(it.vid!!.toLong(), it.token)
        }
        // After a mark edit, notifies listeners through an EventBus UserNotes event and reloads
        // the list. The reload reaches the videoMarkListLiveData observer above, which refreshes
        // the control layer.
        observe(mViewModel.editVideoMarkSuccess) {
            EventBus.getDefault().post(UserNotes(nodeId = it.nodeId))
            mViewModel.getVideoMarkList(it.nodeId, it.userProductId)
        }
        // The function list is rebuilt first, and setVideoSubtitle may then append the MANUSCRIPT
        // tab to it. Reversing these two steps would drop that tab.
        observe(mViewModel.aiAssistantStatusLiveData) { status ->
            videoPlayData.aiAssistantFunctionList = mViewModel.getAiAssistantFunctionList(status)
            setVideoSubtitle(status.isSubtitleEnabled == 1)
            // With no AI functions left, any open panel is popped. Otherwise an open panel is
            // refreshed with the current node, position and list.
            if (videoPlayData.aiAssistantFunctionList.isEmpty()) {
                dismissDialog()
            }
            if (isAiAssistantShowing()) {
                aiStudentAssistanceFragment?.refAiStudentAssistance(
                    videoPlayData.currentNode?.resourceId ?: 0,
                    CourseVideoType.VIDEO.type,
                    videoPlayData.currentPosition,
                    videoPlayData.aiAssistantFunctionList
                )
            }
        }
        // Feedback submission results, success or failure, are handled in onFeedBackSuccess.
        observe(mViewModel.addFeedBackLiveData, ::onFeedBackSuccess)
    }

    override fun onBindLayout() = R.layout.fragment_record_video

    /**
     * Wires the CC surface callback, the control layer callbacks and the user mark callbacks.
     * Every step is skipped when the binding is not ready.
     */
    override fun initView(mView: View) {
        safeBinding?.apply {
            viewVideoCc.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surfaceTexture: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    // Only the first available texture creates a Surface. Later callbacks keep the
                    // existing one, which handleCcDefinition also reattaches.
                    if (surface == null) {
                        surface = Surface(surfaceTexture)
                    }
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                }

                // By the TextureView contract, returning false means the view does not release the
                // SurfaceTexture itself when it is destroyed.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean =
                    false

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                }
            }

            videoControlLayer.videoControlListener = (object : OnVideoControlListener {
                // Order matters: the orientation request comes first, then the resize (which reads
                // videoPlayData.isFullScreen), then the AI side panel is closed.
                override fun onToggleFullScreen() {
                    toggleFullScreen()
                    setVideoSize()
                    dismissDialog()
                }

                override fun onSeekTo(position: Long) {
                    playerSeekTo(position)
                }

                // Reports the play or pause change to the study-progress timer with op code 3 for
                // play and 2 for pause.
                override fun changePlayStatus(isPlay: Boolean) {
                    mViewModel.controlStudyProgressTimer(videoPlayData, if (isPlay) 3 else 2)
                }

                // Replay rebuilds the whole player from videoPlayData.currentNode, including
                // authentication and subtitle loading, rather than seeking to 0.
                override fun onReplay() {
                    initPlayer()
                }

                override fun setDefinition(definition: Int) {
                    this@RecordVideoPlayerFragment.setDefinition(definition)
                }

                // Retries subtitles only while the subtitle preference is on, then syncs the
                // checkbox and subtitle visibility to that preference.
                override fun setSubtitle() {
                    if (SpAppUtils.getBoolean("sp_video_subtitle", true)) {
                        val currentNode = videoPlayData.currentNode
                        safeBinding?.subtitleView?.ccSubtitleView?.retryUnloadedSubtitles {
                            // Compares by reference against the node captured before the retry. A
                            // failure that reports back after the user switched video, or turned
                            // subtitles off, shows no toast.
                            if (videoPlayData.currentNode !== currentNode) return@retryUnloadedSubtitles
                            if (!SpAppUtils.getBoolean("sp_video_subtitle", true)) return@retryUnloadedSubtitles
                            ArkToastUtils.showToast("字幕加载失败，请稍后重试")
                        }
                    }
                    setSubtitleChecked()
                }

                // Does nothing without a current node. The host and upload messages come from the
                // last onErrorMessageUpdate call. The video type is 1 for BaiJiaYun and 0
                // otherwise.
                override fun videoFeedBack(isUpload: Boolean, message: String) {
                    videoPlayData.currentNode?.let { currentNode ->
                        val errorHostMessage = videoPlayData.errorMessage.hostMessage
                        val errorUploadMessage = videoPlayData.errorMessage.uploadMessage
                        val nodeName = currentNode.name
                        val resourceSource = if (VideoResourceSource.isBaiJiaYun(currentNode.resourceSource)) 1 else 0
                        val vid = currentNode.vid
                        val productName = videoPlayData.videoPlayCourseInfo?.productName ?: ""
                        val feedBack = FeedBack(
                            videoName = nodeName,
                            videoProductName = productName,
                            videoHostName = errorHostMessage,
                            errorMessage = errorUploadMessage,
                            videoType = resourceSource,
                            videoVid = vid,
                            isUpload = isUpload
                        ).apply { question = message }
                        // Upload feedback is sent at once, typed as LOAD_FAILED. Otherwise a
                        // dialog collects the user's text and feedback type and then sends the
                        // same FeedBack object.
                        if (feedBack.isUpload) {
                            feedBack.type = FeedbackType.LOAD_FAILED.code
                            mViewModel.addFeedBack(feedBack)
                        } else {
                            videoFeedBackDialog = VideoFeedBackDialog(requireActivity()) { content, type ->
                                feedBack.question = content
                                feedBack.type = type
                                mViewModel.addFeedBack(feedBack)
                            }
                            videoFeedBackDialog?.let {
                                // The dialog is reported to the GrowingIO auto-tracking injector
                                // before it is shown.
                                WindowShowInjector.dialogShow(it)
                                it.show()
                            }
                        }
                    }
                }

                // Opens the AI panel and records the click as an "AI助学" value-added service event.
                override fun showAiStudentAssistance() {
                    showAiStudentAssistanceDialog()
                    GioVideoUtils.onValueAddedServiceClick(RecordVideoViewModel.getGioVideoValueEvent(videoPlayData), "AI助学")
                }
            })

            // Copied once. A later setVideoButtonListener call does not reach the control layer.
            videoControlLayer.videoButtonListener = videoButtonListener

            videoControlLayer.userVideoMarkListener = (object : OnUserVideoMarkListener {
                override fun deleteUserVideoMark(videoMark: VideoMark) {
                    mViewModel.deleteVideoMark(videoMark)
                }

                override fun editUserVideoMark(videoMark: VideoMark) {
                    mViewModel.putVideoMark(videoMark)
                }

                // Only CC video grabs a frame, taking the TextureView bitmap and compressing it.
                // BaiJiaYun marks post with a null bitmap. Course fields are filled only when
                // userProductId is non-zero.
                override fun addUserVideoMark(videoMark: VideoMark) {
                    val currentNode = videoPlayData.currentNode
                    var bitmap: Bitmap? = null
                    if (VideoResourceSource.isCc(currentNode?.resourceSource)) {
                        bitmap = safeBinding?.viewVideoCc?.bitmap
                        bitmap = BitmapUtils.compressImage(bitmap)
                    }
                    if (videoPlayData.userProductId != 0) {
                        videoMark.userProductId = videoPlayData.userProductId
                        videoMark.curriculumId = videoPlayData.videoPlayCourseInfo?.productCurriculumId ?: 0
                        videoMark.courseId = videoPlayData.videoPlayCourseInfo?.productId ?: 0
                        videoMark.courseName = videoPlayData.videoPlayCourseInfo?.productName ?: ""
                    }
                    mViewModel.postVideoMark(videoMark, bitmap)
                }
            })
        }
    }

    /**
     * The panel was added with addToBackStack, so one popBackStack removes it. Nothing is popped
     * when it is not showing.
     */
    fun dismissDialog() {
        if (isAiAssistantShowing()) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * The progress loop is stopped here and resumes only from onBufferingEnd or onPrepared. The
     * position is stored at once so the AI panel and a definition switch see the new value. The
     * timer op code is 1 while playing and 6 while paused.
     */
    fun playerSeekTo(position: Long) {
        stopTimer()
        videoPlayerHandler.seekTo(position)
        videoPlayData.currentPosition = position
        val opType = if (videoPlayerHandler.isPlaying()) 1 else 6
        mViewModel.controlStudyProgressTimer(videoPlayData, opType)
    }

    /**
     * Sizes only the CC TextureView. The available window area depends on isFullScreen and is
     * fitted to the video's own width and height by the view model.
     */
    private fun setVideoSize() {
        safeBinding ?: return
        val activity = activity ?: return
        val (availableWidth, availableHeight) = mViewModel.getAvailableWindowSize(
            activity,
            activity.windowManager,
            videoPlayData.isFullScreen
        )
        val (width, height) = mViewModel.calculateVideoSize(
            availableWidth,
            availableHeight,
            videoPlayerHandler.getVideoWidth(),
            videoPlayerHandler.getVideoHeight()
        )
        safeBinding?.viewVideoCc?.setVideoSize(width, height)
    }

    /**
     * Reads videoPlayData.screenOrientation as already set and does not flip it. PORTRAIT maps to
     * portrait, LANDSCAPE_270 to reverse landscape, and any other value such as LANDSCAPE_90 to
     * landscape. The chosen value is also passed to the host listener.
     */
    private fun toggleFullScreen() {
        val activity = activity ?: return
        val orientation = if (videoPlayData.screenOrientation == ScreenOrientation.PORTRAIT) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            when (videoPlayData.screenOrientation) {
                ScreenOrientation.LANDSCAPE_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        activity.requestedOrientation = orientation
        videoButtonListener?.toggleFullScreen(orientation)
    }

    /**
     * With the "background_play" preference off (it defaults to on) and video playing, the status
     * change goes through the control layer, so its UI and the changePlayStatus callback handle it
     * like a user tap.
     */
    override fun onPause() {
        super.onPause()
        if (!SpAppUtils.getBoolean("background_play", true)
            && videoPlayData.playState == PlayState.PLAYING
        ) {
            safeBinding?.videoControlLayer?.changePlayStatus()
        }
    }

    fun setVideoPlayCourseInfo(videoPlayCourseInfo: VideoPlayCourseInfo?) {
        videoPlayData.videoPlayCourseInfo = videoPlayCourseInfo
    }

    /**
     * Starts VideoStudyRecordHelper only when the view model says these catalog params report
     * progress.
     */
    fun setVideoPlayCatalogParams(catalogParams: CatalogParams?) {
        videoPlayData.catalogParams = catalogParams
        if (RecordVideoViewModel.isReportProgress(catalogParams)) {
            VideoStudyRecordHelper.init()
        }
    }

    /**
     * Entry point for each new video, with an optional next node and a resume position in
     * milliseconds.
     */
    fun playVideo(
        currentNode: CourseNodePlayData?,
        nextNode: CourseNodePlayData? = null,
        seekPosition: Long = 0L
    ) {
        // 初始化播放参数
        stopTimer()
        // If the outgoing video is still playing, op 5 is reported before its node is overwritten
        // below.
        if (videoPlayerHandler.isPlaying()) {
            mViewModel.controlStudyProgressTimer(videoPlayData, 5)
        }
        // Only on the very first call, the screen is forced to landscape full screen unless the
        // params are TrialLessonParams or KnowledgeCatalogParams. The flag is cleared in both
        // cases.
        if (isFirstPlayVideo) {
            if (videoPlayData.catalogParams !is TrialLessonParams && videoPlayData.catalogParams !is KnowledgeCatalogParams) {
                videoPlayData.screenOrientation = ScreenOrientation.LANDSCAPE_90
                toggleFullScreen()
                setVideoSize()
            }
            isFirstPlayVideo = false
        }
        // The displayed position restarts at 0. seekPosition is applied later, in onPrepared, once
        // the duration is known.
        videoPlayData.currentPosition = 0
        videoPlayData.seekPosition = seekPosition
        videoPlayData.currentNode = currentNode
        videoPlayData.nextNode = nextNode
        if (videoPlayData.currentNode != null) {
            // Any exception during setup goes through onPlayError, which puts the UI into the
            // ERROR state.
            try {
                initPlayer()
            } catch (e: Exception) {
                listener.onPlayError(e.message, true)
            }
        } else {
            ArkToastUtils.showToast("视频资源不存在")
        }
    }

    /**
     * Rebuilds the player for videoPlayData.currentNode. It returns before touching anything when
     * the binding is not ready.
     */
    fun initPlayer() {
        safeBinding ?: return
        mViewModel.recordVideoBuryingPoint(videoPlayData)
        currentDefinition = 0

        // The old player is released and the UI set to IDLE before the new backend is chosen.
        videoPlayerHandler.release()
        setVideoControlState(PlayState.IDLE)

        val currentNode = videoPlayData.currentNode!!

        val resourceSource = currentNode.resourceSource
        // 播放器类型："1" 为 CC，"4" 为百家云
        var playType = "1"
        // Resources that are neither CC nor BaiJiaYun keep playType "1", leave view visibility as
        // it was, and skip both setup branches below.
        when {
            VideoResourceSource.isCc(resourceSource) -> {
                safeBinding?.apply {
                    viewVideoBjy.visibility = View.GONE
                    viewVideoCc.visibility = View.VISIBLE
                }
            }
            VideoResourceSource.isBaiJiaYun(resourceSource) -> {
                safeBinding?.apply {
                    viewVideoBjy.visibility = View.VISIBLE
                    viewVideoCc.visibility = View.GONE
                }
                // BaiJiaYun needs the current activity and its own view before initPlayer creates
                // the player.
                videoPlayerHandler.initContext(
                    BaseApplication.currentActivity(),
                    safeBinding?.viewVideoBjy
                )
                playType = "4"
            }
        }

        videoPlayerHandler.initPlayer(playType, listener)
        if (VideoResourceSource.isCc(resourceSource)) {
            // On the CC path the handler's player is a DWIjkMediaPlayer, which the online subtitle
            // loader needs.
            val player = videoPlayerHandler.getVideoPlayer() as DWIjkMediaPlayer
            // Cached videos play from a local path, so authentication happens only for online
            // playback.
            if (!currentNode.isCached) {
                videoPlayerHandler.videoAuthentication(
                    currentNode,
                    videoPlayData.catalogParams
                )
            }
            // The marquee text is rebuilt on every onContent call from the user's phone (or a
            // not-logged-in placeholder) and the current time formatted with getYMD3.
            safeBinding?.transparentMarquee?.setMarqueeAdapter(
                object : QhTransparentMarquee.QhMarqueeAdapter {
                    override fun onContent(): String {
                        val phone = UserInfoHolder.getUserInfo().phone
                        return "示例学堂_" + (if (TextUtils.isEmpty(phone)) "未登录" else phone) + "_" + System.currentTimeMillis().getDateYMD(
                            getYMD3()
                        )
                    }
                })
            // Cached videos reset the DRM server for local play, load offline subtitles by vid and
            // point the player at localPath. Online videos reset the DRM server and load subtitles
            // through the player.
            if (currentNode.isCached) { //是否已经有本地缓存
                CCVideoApplication.drmServer?.resetLocalPlay()
                safeBinding?.subtitleView?.ccSubtitleView?.setOfflineSubtitleInfo(
                    requireActivity(),
                    currentNode.vid
                )
                videoPlayerHandler.setOnlyRecordingOfflineVideoPath(
                    currentNode.localPath,
                    context
                )
            } else {
                CCVideoApplication.drmServer?.reset()
                //调取字幕
                safeBinding?.subtitleView?.ccSubtitleView?.getSubtitlesInfo(player)
            }
            // Makes the hardware volume keys control the music stream while this activity is in
            // front.
            requireActivity().volumeControlStream = AudioManager.STREAM_MUSIC
            videoPlayerHandler.setVideoSpeed(videoPlayData.currentSpeed)
            surface?.let {
                videoPlayerHandler.setSurface(it)
            }
            // Online CC only: VIDEO mode shows the TextureView, and AUDIO mode makes it INVISIBLE,
            // so it keeps its layout space. Other modes leave it unchanged.
            if (!currentNode.isCached) {
                videoPlayerHandler.setDefaultPlayMode { mode ->
                    when (mode) {
                        MediaMode.VIDEO -> {
                            safeBinding?.viewVideoCc?.visibility = View.VISIBLE
                        }
                        MediaMode.AUDIO -> {
                            safeBinding?.viewVideoCc?.visibility = View.INVISIBLE
                        }
                        else -> {}
                    }
                }
            }
            try {
                videoPlayerHandler.prepareAsync()
            } catch (e: IllegalStateException) {
            }
            // The loading indicator stays on until onBufferingEnd clears it.
            safeBinding?.videoControlLayer?.setBufferLoading(true)
        } else if (VideoResourceSource.isBaiJiaYun(resourceSource)) {
            // The offline path is looked up by userProductId and chapterId. Offline playback needs
            // both the cached flag and a found path. Otherwise a token is requested, with the
            // audition flag as 1 or 0, and the tokenDetailLiveData observer starts playback.
            val bjyFilePath = ArkVideoDownloadHelper.getBjyFilePath(
                videoPlayData.userProductId.toString(),
                currentNode.chapterId.toString()
            )
            if (currentNode.isCached && bjyFilePath != null) {
                videoPlayerHandler.initBjyOfflineRecording(bjyFilePath)
            } else {
                mViewModel.getBjyTokenInfo(
                    currentNode.vid, currentNode.resourceId,
                    videoPlayData.userProductId, if (videoPlayData.isAuditionCourse) 1 else 0
                )
            }
        }
        // Runs for both backends, binding the control layer to this handler and to the fragment's
        // lifecycle.
        safeBinding?.videoControlLayer?.bindPlayerLifecycle(videoPlayerHandler, this)
    }

    /**
     * Called on each timer tick. When paused within 500 ms of the end, the full duration is shown.
     * For example, at 299 700 of 300 000 ms it reports 300 000.
     */
    fun updateTimeProgress() {
        safeBinding ?: return
        val currentPosition =
            if (!videoPlayerHandler.isPlaying() && videoPlayerHandler.getDuration() - videoPlayerHandler.getCurrentPosition() < 500) videoPlayerHandler.getDuration() else videoPlayerHandler.getCurrentPosition()

        // Rounds to the nearest second: 12 499 becomes 12 000 and 12 500 becomes 13 000. Despite
        // its name, this is the rounded position that is pushed to the control layer, subtitles,
        // AI panel and marquee.
        val duration =
            Math.round(currentPosition.toDouble() / 1000) * 1000

        videoPlayData.currentPosition = duration
        safeBinding?.videoControlLayer?.setPlayState(videoPlayData)
        safeBinding?.subtitleView?.ccSubtitleView?.refreshSubTitle(duration)
        if (isAiAssistantShowing()) {
            aiStudentAssistanceFragment?.updatePosition(duration)
        }
        // The marquee is only advanced once it reports itself prepared.
        if (safeBinding?.transparentMarquee?.isPrepared == true) {
            safeBinding?.transparentMarquee?.onTimeChange(duration)
        }
    }

    /**
     * Marks the current node as local or online. The change takes effect on the next initPlayer,
     * and setDefinition then shows the local label.
     */
    fun setVideoLocalState(isLocal: Boolean) {
        videoPlayData.currentNode?.isCached = isLocal
    }

    /**
     * Subtitles are offered only when the subtitle view reports that it can show them and
     * isShowSubtitles is true. That case also adds the MANUSCRIPT tab to the AI function list.
     * Otherwise both the control button and the view are hidden.
     */
    fun setVideoSubtitle(isShowSubtitles: Boolean) {
        safeBinding ?: return
        if (safeBinding?.subtitleView?.isSubtitleView()!! && isShowSubtitles) {
            videoPlayData.aiAssistantFunctionList.add(CourseTabType.MANUSCRIPT)
            safeBinding?.videoControlLayer?.setSubtitle(true)
            setSubtitleChecked()
        } else {
            safeBinding?.videoControlLayer?.setSubtitle(false)
            safeBinding?.subtitleView?.gone()
        }
    }

    /**
     * The "sp_video_subtitle" preference, which defaults to true, drives both the control checkbox
     * and the subtitle view's visibility.
     */
    fun setSubtitleChecked(){
        safeBinding ?: return
        val subtitles = SpAppUtils.getBoolean("sp_video_subtitle", true)
        safeBinding?.videoControlLayer?.setSubtitleChecked(subtitles)
        if (subtitles) {
            safeBinding?.subtitleView?.visible()
        } else {
            safeBinding?.subtitleView?.gone()
        }
    }

    /**
     * Stores the state first, because the control layer renders from the whole videoPlayData.
     */
    fun setVideoControlState(playState: PlayState) {
        videoPlayData.playState = playState
        safeBinding?.videoControlLayer?.setPlayState(videoPlayData)
    }

    /**
     * Cached videos only get the local label and leave currentDefinition untouched. Otherwise
     * nothing happens if the requested value equals currentDefinition, so the call from onPrepared
     * is a no-op when the default matches what is already applied.
     */
    fun setDefinition(definition: Int) {
        safeBinding?.let {
            val currentNode = videoPlayData.currentNode
            if (currentNode != null && currentNode.isCached) {
                safeBinding?.videoControlLayer?.setDefinition("本地")
                return@let
            }
            if (currentNode != null) {
                val resourceSource = currentNode.resourceSource
                val speed = videoPlayData.currentSpeed
                if (currentDefinition == definition) return@let
                if (VideoResourceSource.isBaiJiaYun(resourceSource)) {
                    handleBaiJiaYunDefinition(definition)
                    // The choice is saved under a separate preference key for each backend.
                    SpAppUtils.putInt("SET_DEFINITION_VALUES_BJY", definition)
                } else if (VideoResourceSource.isCc(resourceSource)) {
                    handleCcDefinition(definition, speed)
                    SpAppUtils.putInt("SET_DEFINITION_VALUES_CC", definition)
                }
                // Saves the position for a later resume. Right after playVideo the position is 0,
                // so the resume point passed to playVideo is kept.
                if (videoPlayData.currentPosition > 0) {
                    videoPlayData.seekPosition = videoPlayData.currentPosition
                }
                currentDefinition = definition

                // The label text comes from the view model, based on the definition and the
                // current play data.
                videoPlayData.currentDefinition =
                    mViewModel.getCurrentDefinition(definition, videoPlayData)
                safeBinding?.videoControlLayer?.setDefinition(videoPlayData.currentDefinition)
            }
        }
    }

    /**
     * BaiJiaYun switches definition through the handler without rebuilding the player here.
     */
    private fun handleBaiJiaYunDefinition(definition: Int) {
        videoPlayerHandler.setDefinition(context, definition)
    }

    /**
     * CC switching resets the player, sets the "framedrop" option when the player is a
     * DWIjkMediaPlayer, reattaches the surface and resets the DRM server. It then sets the
     * definition and finally reapplies the speed that was captured before the reset.
     */
    private fun handleCcDefinition(definition: Int, speed: Float) {
        videoPlayerHandler.reset()
        val player = videoPlayerHandler.getVideoPlayer()
        if (player is DWIjkMediaPlayer) {
            player.setOption(
                4,
                "framedrop",
                5L
            )
        }
        videoPlayerHandler.setSurface(surface)
        CCVideoApplication.drmServer?.reset()
        videoPlayerHandler.setDefinition(context, definition)
        videoPlayerHandler.setVideoSpeed(speed)
    }

    /**
     * Returns early if the panel is already open. The remembered tab key joins the resource id and
     * course type, for example resource 1024 gives "1024_" followed by the type; an unknown key
     * opens tab 0. The panel is added to sideContainer with back stack and tag, which
     * dismissDialog and isAiAssistantShowing rely on.
     */
    private fun showAiStudentAssistanceDialog() {
        if (isAiAssistantShowing()) return
        val resourceId = videoPlayData.currentNode?.resourceId ?: 0
        val courseType = CourseVideoType.VIDEO.type
        val key = "${resourceId}_$courseType"
        val selectedTab = aiStudentAssistanceTabMap[key] ?: 0
        aiStudentAssistanceFragment = VideoArouterTurn.goToAiStudentAssistanceFragment(
            requireActivity(),
            resourceId,
            courseType,
            videoPlayData.currentPosition,
            videoPlayData.aiAssistantFunctionList,
            selectedTab
        ) as AiStudentAssistanceFragment
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.dialog_right_in,
                R.anim.dialog_right_out,
                R.anim.dialog_right_in,
                R.anim.dialog_right_out
            )
            .add(R.id.sideContainer, aiStudentAssistanceFragment!!, "AiStudentAssistanceFragment")
            .addToBackStack(null)
            .commit()
        // Seeks from the panel go through playerSeekTo, so they are reported to the study-progress
        // timer like control bar seeks.
        aiStudentAssistanceFragment?.seekToListener = { position ->
            playerSeekTo(position)
        }

        // Stores the tab's index in the current function list and ignores types that are not in
        // it. The key uses the resourceId captured when the panel opened.
        aiStudentAssistanceFragment?.onTabChangeListener = { type ->
            val tabList = videoPlayData.aiAssistantFunctionList    // 当前 tab 集合
            val index = tabList.indexOf(type)
            if (index >= 0) {
                aiStudentAssistanceTabMap["${resourceId}_$courseType"] = index
            }
            GioVideoUtils.trackAiStudyTabClick(
                RecordVideoViewModel.getGioVideoValueEvent(videoPlayData),
                type.desc
            )
        }
    }

    /**
     * The panel counts as showing only while it is found by tag, added and visible. A hidden or
     * removed instance counts as closed.
     */
    private fun isAiAssistantShowing(): Boolean {
        val existing = parentFragmentManager.findFragmentByTag("AiStudentAssistanceFragment")
        return existing is AiStudentAssistanceFragment && existing.isAdded && existing.isVisible
    }

    /**
     * An id of -1 means the submission failed and shows the error toast layout. Otherwise the
     * input dialog (if any) is closed and a success dialog is shown. That dialog's action requests
     * READ_PHONE_STATE and then opens the network page with the feedback id.
     */
    fun onFeedBackSuccess(feedBack: FeedBack) {
        if (feedBack.id != -1) {
            videoFeedBackDialog?.dismiss()
            val dialog = VideoFeedBackSuccessDialog(requireActivity()) {
                PermissionHelper.openPermission(
                    BaseApplication.currentActivity() as Activity,
                    "读取电话状态",
                    "网络检测",
                    Manifest.permission.READ_PHONE_STATE
                ) {
                    videoFeedBackSuccessDialog?.dismiss()
                    val mineModuleService: IMineService = MineServiceARouter.service
                    mineModuleService.goToNetWorkActivity(requireActivity(), feedBack.id)
                }
            }
            videoFeedBackSuccessDialog = dialog
            WindowShowInjector.dialogShow(dialog)
            dialog.show()
        } else {
            val toast = ArkToastUtils.buildLayoutToast(R.layout.layout_recording_video_error)
            WindowShowInjector.toastShow(toast)
            toast?.show()
        }
    }

    override fun initData() {
    }

    /**
     * Only the first playVideo call forces landscape full screen. Resetting this to true would
     * force it again on the next call.
     */
    var isFirstPlayVideo = true

    /**
     * Passed to the handler in initPlayer, so both backends report through these callbacks.
     */
    val listener: VideoPlayerEventListener = object : VideoPlayerEventListener {
        // Only the BaiJiaYun subtitle view takes cues from here. CC subtitles are driven by
        // refreshSubTitle in updateTimeProgress.
        override fun onCubChange(cues: List<Cue>) {
            safeBinding?.subtitleView?.bjySubtitleView?.setCues(cues)
        }

        // Kept for later feedback. A null message becomes a placeholder text, and a null host
        // becomes empty.
        override fun onErrorMessageUpdate(host: String?, message: String?) {
            videoPlayData.errorMessage.uploadMessage = message ?: "报错信息为空～"
            videoPlayData.errorMessage.hostMessage = host ?: ""
        }

        override fun onVideoSizeChanged() {
        }

        // Runs once the stream is ready: it reports op 0, marks the UI PLAYING, loads marks and AI
        // status, applies the default definition, then seeks and starts the timer.
        override fun onPrepared() {
            mViewModel.controlStudyProgressTimer(videoPlayData, 0)
            setVideoControlState(PlayState.PLAYING)
            videoPlayData.currentNode?.let { currentNode ->
                fun isSameSecond(seekPosition: Long, duration: Long) = Math.abs(seekPosition - duration) < 2000L

                // Audition courses skip the user mark list. Course marks are always requested.
                if (!videoPlayData.isAuditionCourse)
                    mViewModel.getVideoMarkList(
                        currentNode.chapterId,
                        videoPlayData.userProductId
                    )
                mViewModel.getCourseVideoMarkList(currentNode.resourceId)
                // AI status is requested only when productCurriculumId is non-zero. Cached videos
                // turn subtitles on here regardless of that response.
                if (videoPlayData.productCurriculumId != 0) {
                    mViewModel.getAiAssistantStatus(
                        videoPlayData.productCurriculumId,
                        currentNode.resourceId,
                        CourseVideoType.VIDEO.type
                    )
                }
                if (videoPlayData.currentNode?.isCached == true) {
                    setVideoSubtitle(true)
                }
                // The available definitions come from the handler. RecordHandler picks the default
                // for each backend, and setDefinition applies it and labels the control.
                videoPlayData.definitionMap = videoPlayerHandler.getDefinitions()
                val currentDefinition =  if (VideoResourceSource.isBaiJiaYun(currentNode.resourceSource)) RecordHandler.getBJYDefaultDefinition(
                    videoPlayData.definitionMap
                ) else RecordHandler.getCCDefaultDefinition(
                    videoPlayData.definitionMap
                )
                setDefinition(currentDefinition)
                if (isSameSecond(
                        videoPlayData.seekPosition,
                        videoPlayerHandler.getDuration()
                    )
                ) { //续播位置与视频总时长相差不到2秒时，从头开始播放
                    videoPlayData.seekPosition = 0
                }
                videoPlayerHandler.seekTo(videoPlayData.seekPosition)
            }
            // The duration is rounded to whole seconds like positions: 125 400 becomes 125 000.
            videoPlayData.duration = Math.round(videoPlayerHandler.getDuration().toDouble() / 1000) * 1000
            startTimer()

            setVideoSize()
        }

        // Ignored once detached. The state and message are recorded at once, but the UI change
        // waits until the view lifecycle is STARTED, and attachment is checked again at that
        // point.
        override fun onPlayError(errorMsg: String?, isShowTips: Boolean?) {
            if (!isAdded || view == null) {
                return
            }
            videoPlayData.playState = PlayState.ERROR
            videoPlayData.errorMessage.message = errorMsg ?: "报错信息为空～"
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                if (!isAdded || view == null) return@launchWhenStarted
                setVideoControlState(PlayState.ERROR)
            }
            stopTimer()
        }

        // Reports op 5, stops the loop and clears seekPosition so a replay starts from 0.
        override fun onCompletion() {
            mViewModel.controlStudyProgressTimer(videoPlayData, 5)
            setVideoControlState(PlayState.COMPLETED)
            stopTimer()
            videoPlayData.seekPosition = 0
        }

        override fun onBufferingUpdate(percent: Int) {
            safeBinding?.videoControlLayer?.setBuffering(percent)
        }

        override fun onBufferingStart() {
            safeBinding?.videoControlLayer?.setBufferLoading(true)
        }

        // This is where the progress loop resumes after playerSeekTo or playVideo stopped it.
        override fun onBufferingEnd() {
            safeBinding?.videoControlLayer?.setBufferLoading(false)
            startTimer()
        }
    }

    /**
     * Reports op 5 if still playing, then stops and releases the player, disconnects the DRM
     * stream and releases the marquee before the superclass teardown.
     */
    override fun onDestroy() {
        if (videoPlayerHandler.isPlaying()) {
            mViewModel.controlStudyProgressTimer(videoPlayData, 5)
        }
        videoPlayerHandler.stop()
        videoPlayerHandler.release()
        // 断开 DRM 服务当前的播放流（CC 场景）
        CCVideoApplication.drmServer?.disconnectCurrentStream()
        safeBinding?.transparentMarquee?.release()
        super.onDestroy()
    }

    override fun onBindViewModel() = RecordVideoViewModel::class.java
}
