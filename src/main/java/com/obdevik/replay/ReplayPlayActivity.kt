/*
 * Runs a replay screen for one recorded lesson. onCreate reads a ReplayVideoInfo from the intent,
 * picks one of four player paths from its videoType string, and fires ReplayVideoViewModel
 * requests whose LiveData results land in the onXxxSuccess handlers. The video, document and chat
 * views come from ReplayVideoPlayerHandler; switchView, switchFullChat and setConfiguration move
 * them between the main container, a floating window and the landscape side panel. Playback
 * callbacks from replayRoomLayout send study-progress reports through VideoStudyRecordHelper, and
 * roomStatusListener handles the toolbar actions: marks, AI help, share, download, seeking and
 * full screen. A connectivity receiver is registered only after the first online video is
 * prepared.
 */
package com.obdevik.replay

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.baijiayun.livebase.context.LPError
import com.baijiayun.playback.PBRoom
import com.bokecc.common.utils.DensityUtil
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.catalog.fragment.StudyGuideCatalogFragment
import com.obdevik.ccvideo.ArkVideoDownloadHelper
import com.obdevik.ccvideo.BR
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.databinding.ActivityReplayPlayBinding
import com.obdevik.ccvideo.fragment.ai.AiStudentAssistanceFragment
import com.obdevik.ccvideo.fragment.ai.CourseTabType
import com.obdevik.ccvideo.helper.LiveVideoLoginHelper
import com.obdevik.ccvideo.model.AiAssistantStatus
import com.obdevik.ccvideo.model.CourseVideoMark
import com.obdevik.ccvideo.model.LiveInfo
import com.obdevik.ccvideo.model.PostCourseEvaluation
import com.obdevik.ccvideo.model.UserNotes
import com.obdevik.ccvideo.view.CourseVideoMarkListPopupWindow
import com.obdevik.ccvideo.view.PlayMorePopupWindow
import com.obdevik.ccvideo.view.UserVideoMarkListPopupWindow
import com.obdevik.ccvideo.view.VideoScoreDialog
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.TokenDetail
import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.bean.event.EnterTaskFinish
import com.obdevik.common.bean.reommend.LiveDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.gio.GioVideoUtils
import com.obdevik.common.helper.AddGroupHelper
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.iservice.CatalogServiceARouterTurn
import com.obdevik.common.iservice.ShareServiceARouter
import com.obdevik.common.listener.ShareResultCallBack
import com.obdevik.common.utils.AnimUtil
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ScreenUtil
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.database.entity.study.VideoStudyRecord
import com.obdevik.download.CatalogDownloadManager
import com.obdevik.livemodule.base.BaseReplayRoomLayout
import com.obdevik.livemodule.live.room.RotationObserver
import com.obdevik.livemodule.live.room.SensorOrientationManger
import com.obdevik.livemodule.localplay.DWLocalReplayCoreHandler
import com.obdevik.living.LiveUtils
import com.obdevik.living.adapter.LivePagerAdapter
import com.obdevik.living.view.FloatingPopupWindow
import com.obdevik.living.view.LiveRecommendComponent
import com.obdevik.living.view.LiveRecommendHorizontalComponent
import com.obdevik.living.view.SwitchChatComponent
import com.obdevik.network.cookie.GlobalConfig
import com.obdevik.progress.VideoStudyRecordHelper
import com.obdevik.record.main.enums.CourseVideoType
import com.obdevik.record.view.VideoMarkInputDialog
import com.obdevik.record.view.VideoMarkPopupWindowUtils
import com.obdevik.replay.handler.BjyReplayPlayerHandler
import com.obdevik.replay.handler.ReplayVideoPlayerHandler
import com.obdevik.router.VideoArouterTurn
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.ixnotix.commonui.tablebar.TitleTableBarView
import com.orhanobut.logger.Logger
import com.qh.tool.log.QHLog

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as both listeners passed to ReplayVideoPlayerHandler. onLocalTemplateUpdate and
 * onLaunchSuccess each end by building the video layout, components and view pager, which onCreate
 * builds directly only for player type "2".
 */
class ReplayPlayActivity :
    BaseMvvmDataBindingActivity<ActivityReplayPlayBinding, ReplayVideoViewModel>(),
    DWLocalReplayCoreHandler.LocalTemplateUpdateListener,
    BjyReplayPlayerHandler.BjyReplaySuccessListener {
    /**
     * Prefix for QHLog and Logger lines. Logger.i appends the product name directly after the
     * colon.
     */
    val TAG = "ReplayPlayActivity:"

    /**
     * Set by initVideoLayout. onMarkInsert ignores taps until a video view has been placed.
     */
    var isLaunchSuccess = false

    /**
     * Looked up on the first connectivity broadcast and reused for later ones.
     */
    private var cm: ConnectivityManager? = null
    /**
     * Becomes true only when mReceiver is registered in onVideoPrepared. onDestroy unregisters
     * only in that case, because unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    var mReceiverTag = false

    /**
     * True puts the video in rlVideoContainer and the document in the floating window or landscape
     * frame; false swaps them. switchView writes it, and initDocLayout, initVideoLayout and
     * adjustmentWindow read it.
     */
    var isVideoMain = true
    var mReplayVideoView: View? = null
    var mDocLayout: View? = null

    /**
     * Created in initViews. initDocLayout, initVideoLayout and onDestroy dereference it with !!,
     * so initViews must run before any of them.
     */
    var mReplayFloatingView: FloatingPopupWindow? = null
    var mRoot: View? = null

    var mOrientationManger: SensorOrientationManger? = null
    var mRotationObserver: RotationObserver? = null
    var mReplayVideoInfo: ReplayVideoInfo? = null
    /**
     * Pages of the portrait ViewPager. initChatLayout appends the chat view, and initViewPager
     * builds the adapter from this list, so initComponents has to run first.
     */
    var mLiveInfoList = mutableListOf<View>()
    /**
     * Player type string: "2" (the default), "3", "4" or "5". It is overwritten from the intent
     * and may be reset by the local loaders. initType, the handler and several branches below read
     * it.
     */
    var currentVideoPlayer = "2"
    /**
     * Guards the one-time work in onVideoPrepared: the mark list load, the prepared coroutine and
     * the receiver registration. Later prepares, for example after a replay, only reinitialise
     * subtitles.
     */
    var isFirstJoin = true
    /**
     * Cleared by replayPlayGio, so the course-detail tracking event is sent at most once for this
     * activity.
     */
    var isGio = true
    /**
     * Captured in onPause. onStop uses it to undo the pause toggle when background play is
     * allowed.
     */
    var pauseIsPlay = false
    var mHandler: Handler? = null
    var mChatLayout: View? = null
    /**
     * Maps "recordId_videoType" to the last AI tab index, so reopening the AI panel for the same
     * video restores that tab. It lives only as long as this activity.
     */
    private val aiStudentAssistanceTabMap = mutableMapOf<String, Int>()

    var playMorePopupWindow: PlayMorePopupWindow? = null
    var mUserVideoMarkListPopupWindow: UserVideoMarkListPopupWindow? = null
    var mCourseVideoMarkListPopupWindow: CourseVideoMarkListPopupWindow? = null
    var mVideoMarkInputDialog: VideoMarkInputDialog? = null
    var mVideoScoreDialog: VideoScoreDialog? = null

    private var switchNetDialog: TwoButtonDialog? = null
    var mProductDetail: ProductDetail? = null
    var mCourseDetailInfo: CourseDetailInfo? = null
    var catalogFragment: StudyGuideCatalogFragment? = null
    var aiStudentAssistanceFragment: AiStudentAssistanceFragment? = null
    /**
     * Tabs shown in the AI panel. onAiAssistantStatusSuccess replaces the list, and
     * isVideoSubtitle may append MANUSCRIPT. An empty list hides the AI entry.
     */
    var aiAssistantFunctionList = mutableListOf<CourseTabType>()

    /**
     * Set when the user taps the community button. The next community response then opens the
     * dialog and clears the flag. The automatic response at course load only sets the button
     * label.
     */
    var isShowCommunityInfo = false
    /**
     * Set by onNoteList so the next mark-list response opens the user mark popup. Other reloads,
     * such as after a post or delete, only refresh the seek-bar nodes.
     */
    var isShowVideoMarkList = false
    /**
     * Updated by setConfiguration before switchFullChat and adjustmentWindow read it. fullScreen
     * also reads it to decide the direction of the toggle.
     */
    var isPortrait = true

    override fun onBindLayout(): Int = R.layout.activity_replay_play

    override fun onBindVariableId(): Int = BR.viewModel

    override fun onBindViewModel(): Class<ReplayVideoViewModel> = ReplayVideoViewModel::class.java

    /**
     * Left empty; all loading starts in onCreate after super.onCreate.
     */
    override fun initData() {
    }

    /**
     * Routes each ViewModel LiveData to one handler. Post and delete of a mark share
     * onRefVideoMarkListSuccess, so both trigger a fresh mark list load.
     */
    override fun initViewObservable() {
        observe(mViewModel.aiAssistantStatusLiveData) {
            onAiAssistantStatusSuccess(it)
        }

        observe(mViewModel.onLiveDetailSuccessLiveData) { liveDetail ->
            onSuccessLiveDetail(liveDetail)
        }

        observe(mViewModel.onSuccessProductDetailListLiveData) { productDetailList ->
            onSuccessProductDetailList(productDetailList)
        }
        observe(mViewModel.onCourseDetailInfoSuccessLiveData) { courseDetailInfo ->
            onCourseDetailSuccess(courseDetailInfo)
        }

        observe(mViewModel.onTokenDetailSuccessLiveData) {
            onReplayTokenSuccess(it)
        }
        observe(mViewModel.onCommunityInfoSuccessLiveData) { communityInfo ->
            onCommunityInfoSuccess(communityInfo)
        }

        observe(mViewModel.onLiveInfoSuccessLiveData) { liveDetail ->
            onSuccessLiveInfo(liveDetail)
        }

        observe(mViewModel.videoMarkListLiveData) { videoMarkList ->
            onVideoMarkListSuccess(videoMarkList)
        }

        observe(mViewModel.postVideoMarkSuccessLiveData) { videoMark ->
            onRefVideoMarkListSuccess(videoMark)
        }
        observe(mViewModel.deleteVideoMarkSuccessLiveData) { videoMark ->
            onRefVideoMarkListSuccess(videoMark)
        }

        observe(mViewModel.courseVideoMarkListLiveData) { videoMarkList ->
            onCourseVideoMarkListSuccess(videoMarkList)
        }

        // Kept for gioVideoBrowse. Until this arrives, no exit tracking event is sent.
        observe(mViewModel.productDetailSuccessLiveData) {
            mProductDetail = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate: the screen stays on during playback and the window uses a
        // translucent pixel format.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFormat(PixelFormat.TRANSLUCENT)
        super.onCreate(savedInstanceState)
        // Uses a handler on the creating thread's looper, or null when that thread has none.
        // RotationObserver receives it.
        mHandler = if (Looper.myLooper() != null) {
            Handler(Looper.myLooper()!!)
        } else {
            null
        }
        mOrientationManger = SensorOrientationManger(this)
        mRotationObserver = RotationObserver(mHandler, this, mOrientationManger)
        mBinding.replayRoomLayout.setDownLoadVisible(false)
        // Precondition: the intent carries a ReplayVideoInfo under this key. The non-null cast
        // throws otherwise.
        mReplayVideoInfo = intent.getSerializableExtra("replay_video_page_info") as ReplayVideoInfo
        // These three requests run independently. Their results arrive through the observers
        // registered in initViewObservable.
        mViewModel.getLiveDetail(mReplayVideoInfo!!.resourceId)
        mViewModel.getLiveInfo(mReplayVideoInfo!!.resourceId)
        mViewModel.getProductDetail(mReplayVideoInfo!!.productId)

        if (mReplayVideoInfo != null) {
            // videoType must be non-null. "3" loads the local CC file, "4" fetches a BJY token
            // first, "5" opens a downloaded BJY task, and "2" or any other value loads the online
            // CC player.
            currentVideoPlayer = mReplayVideoInfo!!.videoType!!
            if (currentVideoPlayer == "3") {
                loadCCLocalPlayBack()
            } else if (currentVideoPlayer == "2") {
                loadCCPlayBack()
            } else if (currentVideoPlayer == "4") {
                loadBJYPlayBack()
            } else if (currentVideoPlayer == "5") {
                loadBJYLocalPlayBack()
            } else {
                loadCCPlayBack()
            }
        } else {
            ArkToastUtils.showToast("数据出错~")
        }
        // initViews passes currentVideoPlayer to initType, so the loaders above must run first.
        // loadCCLocalPlayBack may already have reset the type to "2".
        initViews()
        mBinding.replayRoomLayout.updateRoomTitle(mReplayVideoInfo?.videoName)
        // Only online type "2" builds its views here. Type "3" builds them in
        // onLocalTemplateUpdate, and types "4" and "5" in onLaunchSuccess. This check sees any
        // fallback from "3" to "2".
        if (currentVideoPlayer == "2") {
            initVideoLayout()
            initComponents()
            initViewPager()
        }
        // Types "2" and "3" start at once. startReplay also skips the explicit start for type "4".
        if (currentVideoPlayer == "2" || currentVideoPlayer == "3") {
            ReplayVideoPlayerHandler.start()
        }
        // Creates the mobile-network dialog ahead of the receiver registration in onVideoPrepared,
        // which shows it.
        initSwitchNet()
        setStatusBar(R.color.black, false)
        mViewModel.getCourseDetailInfo(mReplayVideoInfo!!.courseId)
        mViewModel.getCourseVideoMarkList(mReplayVideoInfo!!.recordId)
        //AI 功能
        val curriculumId = mReplayVideoInfo!!.curriculumId
        // The AI status decides which AI tabs exist and whether the subtitle switch is shown.
        mViewModel.getAiAssistantStatus(curriculumId, mReplayVideoInfo!!.recordId)
        VideoStudyRecordHelper.init()
        setVideoViewWeight()
        mVideoMarkInputDialog = VideoMarkInputDialog(this)
        // When isTablet() is true, the screen goes straight to landscape full screen.
        if (isTablet()) {
            mainFullScreen()
        }
        // The download button is shown only for videos that are not cached. The catalog load
        // listener may change this again later.
        mBinding.replayRoomLayout.setDownLoadVisible(!mReplayVideoInfo!!.isCache)
    }

    /**
     * Splits the two stacked areas by weight so the top one is 16:9 at full width. Example: a
     * 1080×2340 screen gives 1080*9/16 = 607 (integer division), 607/2340 ≈ 0.259 for the video
     * and 0.741 for the message area.
     */
    fun setVideoViewWeight() {
        val videoHeightRatio =
            (ScreenUtil.getInstance(this).screenWidth * 9 / 16).toFloat() / ScreenUtil.getInstance(
                this
            ).screenHeight
        val videoLayoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                videoHeightRatio
            );
        mBinding.rlPcReplayLiveTopLayout.setLayoutParams(videoLayoutParams)

        val documentLayoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1 - videoHeightRatio
            );
        mBinding.llPcReplayMsgLayout.setLayoutParams(documentLayoutParams)
    }

    fun loadCCPlayBack() {
        ReplayVideoPlayerHandler.initReplayPlayer(
            currentVideoPlayer, this
        )
    }

    /**
     * A non-empty downloadPath plays the local file with this activity as template listener.
     * Otherwise the type falls back to "2" and the online player, and onCreate then builds the
     * views directly.
     */
    fun loadCCLocalPlayBack() {
        currentVideoPlayer = "3"
        val playPath = mReplayVideoInfo?.downloadPath
        if (playPath != null && !TextUtils.isEmpty(playPath)) {
            ReplayVideoPlayerHandler.initReplayPlayer(
                currentVideoPlayer, this, playPath, this
            )
        } else {
            currentVideoPlayer = "2"
            ReplayVideoPlayerHandler.initReplayPlayer(
                currentVideoPlayer, this
            )
        }
    }

    /**
     * Replaces the whole tab list. A MANUSCRIPT tab appended earlier by isVideoSubtitle survives
     * only if the ViewModel's list also contains it.
     */
    fun onAiAssistantStatusSuccess(aiAssistantStatus: AiAssistantStatus) {
        aiAssistantFunctionList = mViewModel.getAiAssistantFunctionList(aiAssistantStatus).toMutableList()
        if (aiAssistantFunctionList.size > 0) {
            mBinding.replayRoomLayout.setAiStudentAssistance(true)
        } else {
            mBinding.replayRoomLayout.setAiStudentAssistance(false)
        }
        // The subtitle switch appears only when isSubtitleEnabled equals 1.
        mBinding.replayRoomLayout.setSetShowSubtitles(aiAssistantStatus.isSubtitleEnabled == 1)
    }


    /**
     * Slides the AI fragment into sideContainer and puts it on the back stack, so the first back
     * press closes it instead of the activity. It does nothing while the panel is visible, and a
     * missing recordId becomes 0 in both the key and the fragment arguments.
     */
    private fun showAiStudentAssistanceDialog() {
        if (isAiAssistantShowing()) return
        val recordId = mReplayVideoInfo?.recordId ?: 0
        val videoType = CourseVideoType.PLAYBACK.type

        val key = "${recordId}_${videoType}"

        val lastSelectedTab = aiStudentAssistanceTabMap[key] ?: 0

        // The fragment gets the current play position in the same milliseconds that the rest of
        // this class divides by 1000 for seconds.
        aiStudentAssistanceFragment = VideoArouterTurn.goToAiStudentAssistanceFragment(
            this,
            recordId,
            videoType,
            ReplayVideoPlayerHandler.currentPosition,
            aiAssistantFunctionList,
            lastSelectedTab
        ) as AiStudentAssistanceFragment

        val transaction = supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.dialog_right_in,
                R.anim.dialog_right_out,
                R.anim.dialog_right_in,
                R.anim.dialog_right_out
            )


        // This tag is the one isAiAssistantShowing looks up.
        transaction.add(
            R.id.sideContainer,
            aiStudentAssistanceFragment!!,
            "AiStudentAssistanceFragment"
        ).addToBackStack(null).commit()


        // Positions chosen in the AI panel are passed straight to seekTo as a Long.
        aiStudentAssistanceFragment?.seekToListener = { position ->
            ReplayVideoPlayerHandler.seekTo(position.toLong())
        }
        // Stores the chosen tab's index for the next opening, skipping types not in the list
        // (index -1). It also sends a tracking click with the tab description.
        aiStudentAssistanceFragment?.onTabChangeListener = { courseTabType ->
            val tabIndex = aiAssistantFunctionList.indexOf(courseTabType)
            if (tabIndex >= 0) {
                aiStudentAssistanceTabMap["${recordId}_${videoType}"] = tabIndex
            }
            mReplayVideoInfo?.let {
                GioVideoUtils.onValueAddedServiceClick(
                    ReplayVideoViewModel.getGioVideoValueEvent(it),
                    courseTabType.desc
                )
            }
        }
    }

    /**
     * Returns true only when the tagged fragment exists, is an AiStudentAssistanceFragment, is
     * added and is visible.
     */
    private fun isAiAssistantShowing(): Boolean {
        val currentFragment = supportFragmentManager
            .findFragmentByTag("AiStudentAssistanceFragment")
        return currentFragment is AiStudentAssistanceFragment &&
                currentFragment.isAdded && currentFragment.isVisible
    }


    /**
     * Second step of the type "4" path after loadBJYPlayBack. A non-empty token configures the
     * player with this activity as success listener and binds it to the layout. The loading view
     * stays until onLaunchSuccess or onLaunchError hides it. An empty token shows a toast and
     * closes the screen.
     */
    fun onReplayTokenSuccess(tokenDetail: TokenDetail) {
        if (!TextUtils.isEmpty(tokenDetail.token)) {
            BjyReplayPlayerHandler.setReplayParams(tokenDetail.roomId, tokenDetail.token)
            ReplayVideoPlayerHandler.initReplayPlayer(
                currentVideoPlayer, this, null, null, this
            )
            mBinding.replayRoomLayout.bindVideoPlayer(ReplayVideoPlayerHandler.getBjyPlayer())
            mBinding.replayRoomLayout.init(isVideoMain)
            showLoadingView()
        } else {
            ArkToastUtils.showToast("Token获取失败~ 不能进入回放")
            finish()
        }
    }

    /**
     * Creates no player yet; the token response continues in onReplayTokenSuccess.
     */
    fun loadBJYPlayBack() {
        currentVideoPlayer = "4"
        val roomId = mReplayVideoInfo!!.roomId
        mViewModel.getBjyReplayToken(roomId, mReplayVideoInfo!!.courseId)
    }

    /**
     * Looks up the downloaded task by courseId and chapterId as strings and starts type "5" from
     * it. There is no token request and no loading view, and onLaunchSuccess later builds the
     * views.
     */
    fun loadBJYLocalPlayBack() {
        val downloadTask = ArkVideoDownloadHelper.getBjyPlayBackFilePath(
            mReplayVideoInfo!!.courseId.toString(),
            mReplayVideoInfo!!.chapterId.toString(),
        )
        currentVideoPlayer = "5"
        ReplayVideoPlayerHandler.initReplayPlayer(
            currentVideoPlayer, this, null, null, this,
            downloadTask
        )
        mBinding.replayRoomLayout.bindVideoPlayer(ReplayVideoPlayerHandler.getBjyPlayer())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterTaskFinishEvent(enterTaskFinish: EnterTaskFinish) {
        finish()
    }

    /**
     * Holds the onResume timestamp in milliseconds, not a duration. 0 means nothing to report.
     */
    private var mBrowsingDuration = 0L
    /**
     * Reports the time since onResume, then resets to 0, so onPause followed by onDestroy sends
     * only one event. Example: resumed at 1,000,000 ms and paused at 1,090,000 ms reports 90,000.
     * A category "A/B/C" is sent as "C", and a name without "/" is sent whole.
     */
    fun gioVideoBrowse() {
        if (mBrowsingDuration > 0 && mProductDetail != null) {
            val browsingDuration = System.currentTimeMillis() - mBrowsingDuration
            val productCategoryName = mProductDetail!!.productCategoryName.substringAfterLast("/")
            GioVideoUtils.gioVideoDetailExitEvent(
                mProductDetail!!.productId.toString(),
                mProductDetail!!.name,
                productCategoryName, mProductDetail!!.sellPrice, browsingDuration
            )
            mBrowsingDuration = 0L
        }
    }

    /**
     * The final progress report runs before ReplayVideoPlayerHandler.destroy because it reads the
     * position and duration from the handler. It is sent only if the player is still playing.
     */
    override fun onDestroy() {
        super.onDestroy()
        gioVideoBrowse()
        finishUpload(ReplayVideoPlayerHandler.isPlaying)
        mReplayFloatingView!!.dismiss()
        ReplayVideoPlayerHandler.destroy()
        if (mReceiverTag) {
            unregisterReceiver(mReceiver)
        }
    }

    override fun onPause() {
        super.onPause()
        gioVideoBrowse()
        // Remembers whether playback was running. If it was, changePlayerStatus toggles the
        // layout's player state.
        pauseIsPlay = ReplayVideoPlayerHandler.isPlaying
        if (ReplayVideoPlayerHandler.isPlaying) {
            mBinding.replayRoomLayout.changePlayerStatus()
        }
        // Orientation sensing stops while the screen is paused. onResume restarts it.
        if (mRotationObserver != null) {
            mRotationObserver!!.stopObserver()
        }
        if (mOrientationManger != null) {
            mOrientationManger!!.abandonSensor()
        }
    }

    /**
     * Applies when background play is enabled (default true), isActive is false and the player is
     * stopped. If playback was running at onPause, changePlayerStatus is called a second time to
     * undo the toggle made there.
     */
    override fun onStop() {
        super.onStop()
        val isPlay = SpAppUtils.getBoolean("background_play", true)
        if (!isActive && isPlay && !ReplayVideoPlayerHandler.isPlaying) {
            if (pauseIsPlay) {
                mBinding.replayRoomLayout.changePlayerStatus()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the browsing timer that gioVideoBrowse measures.
        mBrowsingDuration = System.currentTimeMillis()
        if (mOrientationManger != null) {
            mOrientationManger!!.requestSensor()
        }
        if (mRotationObserver != null) {
            mRotationObserver!!.startObserver()
        }
    }

    /**
     * Begins progress reporting, then starts the player for every type except "4", then updates
     * the layout's play state.
     */
    fun startReplay() {
        startUpload()
        if (currentVideoPlayer != "4") {
            ReplayVideoPlayerHandler.start()
        }
        mBinding.replayRoomLayout.changePlayerStatus()
    }

    /**
     * Used by the mobile-network receiver. It stops progress reporting before the layout shows the
     * paused state.
     */
    fun pauseReplay() {
        stopUpload()
        mBinding.replayRoomLayout.pausePlayerStatus()
    }

    /**
     * Each report below builds a fresh record with uploadBean and passes a status code, the
     * position in whole seconds and currentTimeListener. This one, used after a seek-bar release
     * or a knowledge-point jump, picks its code from whether the player is playing.
     */
    fun dragUpload() {
        val videoStudyRecord = uploadBean()
        VideoStudyRecordHelper.controlStudyProgressTimer(
            videoStudyRecord,
            if (ReplayVideoPlayerHandler.isPlaying) 1 else 6,
            (ReplayVideoPlayerHandler.currentPosition / 1000).toInt(), currentTimeListener
        )
    }

    /**
     * onPlayComplete passes true. onDestroy passes the current playing state, so a paused player
     * sends no final report on exit.
     */
    fun finishUpload(playStatus: Boolean) {
        if (playStatus) {
            val videoStudyRecord = uploadBean()
            VideoStudyRecordHelper.controlStudyProgressTimer(
                videoStudyRecord, 5, (ReplayVideoPlayerHandler.currentPosition / 1000).toInt(),
                currentTimeListener
            )
        }
    }

    /**
     * Stops the layout's timer task before reporting the stop at the current second.
     */
    fun stopUpload() {
        mBinding.replayRoomLayout.stopTimerTask()
        VideoStudyRecordHelper.controlStudyProgressTimer(
            uploadBean(),
            2,
            (ReplayVideoPlayerHandler.currentPosition / 1000).toInt(),
            currentTimeListener
        )
    }

    /**
     * The layout timer starts even without video info. The report itself needs mReplayVideoInfo,
     * because uploadBean dereferences it, and is sent with position 0.
     */
    fun startUpload() {
        mBinding.replayRoomLayout.startTimerTask()
        if (mReplayVideoInfo == null) {
            return
        }
        VideoStudyRecordHelper.controlStudyProgressTimer(uploadBean(), 3, 0, currentTimeListener)
    }

    /**
     * Requires mReplayVideoInfo. The course id goes into userProductId, and times are truncated to
     * seconds. Example: position 125,900 ms becomes 125, and duration 3,600,500 ms becomes 3600.
     */
    fun uploadBean(): VideoStudyRecord {
        val videoStudyRecord = VideoStudyRecord()
        videoStudyRecord.userProductId = mReplayVideoInfo!!.courseId
        videoStudyRecord.productId = mReplayVideoInfo!!.productId
        videoStudyRecord.productSkuId = mReplayVideoInfo!!.productSkuId
        videoStudyRecord.curriculumId = mReplayVideoInfo!!.curriculumId
        videoStudyRecord.chapterId = mReplayVideoInfo!!.chapterId
        videoStudyRecord.chapterName = mReplayVideoInfo!!.videoName
        videoStudyRecord.position = (ReplayVideoPlayerHandler.currentPosition / 1000).toInt()
        videoStudyRecord.videoTotalTime = (ReplayVideoPlayerHandler.duration / 1000).toInt()
        videoStudyRecord.sourceType = 1
        return videoStudyRecord
    }

    /**
     * Called from rePlayVideo. It returns early without video info.
     */
    fun firstUpload() {
        if (mReplayVideoInfo == null) {
            return
        }
        val videoStudyRecord = uploadBean()
        VideoStudyRecordHelper.controlStudyProgressTimer(
            videoStudyRecord, 0, (ReplayVideoPlayerHandler.currentPosition / 1000).toInt(),
            currentTimeListener
        )
    }

    override fun onBackPressed() {
        QHLog.i(TAG, "onBackPressed()")
        // With nothing on the back stack, the activity finishes. With the AI fragment on the
        // stack, super pops it and the screen stays.
        if (supportFragmentManager.backStackEntryCount == 0) exit()
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // setConfiguration is also called directly by mainFullScreen and quitFullScreen with the
        // target orientation.
        setConfiguration(newConfig.orientation)
    }

    /**
     * Landscape hides the status bar and message area and shows the right panel. Portrait restores
     * them, slides the recommend panel out and hides the right panel. isPortrait must be set
     * before switchFullChat and adjustmentWindow, which read it.
     */
    fun setConfiguration(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换成横屏
            ScreenUtil.hideStatusBar(this)
            isPortrait = false
            mBinding.llReplayFullScreenRight.visibility = View.VISIBLE
            mBinding.llPcReplayMsgLayout.visibility = View.GONE
        } else {
            ScreenUtil.visibleStatusBar(this)
            isPortrait = true
            LiveUtils.startTranslateX(mBinding.replayRoomFullRecommendCourseLayout, false)
            mBinding.llReplayFullScreenRight.visibility = View.GONE
            this.window.decorView.systemUiVisibility = getSystemUiVisibility(false)
            this.setStatusBar(R.color.black, false)
            mBinding.llPcReplayMsgLayout.visibility = View.VISIBLE
        }
        mBinding.replayRoomLayout.onSetConfig(orientation)
        switchFullChat()
        adjustmentWindow()
    }

    private fun initViews() {
        mRoot = window.decorView.findViewById(android.R.id.content)
        mBinding.llPcReplayTableBar.setLeftViewImage(R.mipmap.icon_down, 6f)
        setLeftViewImage(R.mipmap.icon_down, 6f)
        // The portrait tab label toggles the chat filter dropdown.
        mBinding.tvReplayTableBar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mBinding.viewReplaySwitchChat.visibility == View.VISIBLE) {
                    isShowSwitchChat(false, true)
                } else {
                    isShowSwitchChat(true, true)
                }
            }
        })
        mBinding.llPcReplayTableBar.setITitleTableBarOnClick(object :
            TitleTableBarView.ITitleTableBarOnClick {
            override fun onTitleTableBarOnClick(position: Int) {
                // Tapping tab 0 while tab 0 is already selected toggles the dropdown. Any other
                // tap closes it without animation. positionIndex is updated afterwards, so the
                // check compares with the previous tab.
                if (this@ReplayPlayActivity.positionIndex == 0 && position == 0) {
                    if (mBinding.viewReplaySwitchChat.visibility == View.VISIBLE) {
                        isShowSwitchChat(false, true)
                    } else {
                        isShowSwitchChat(true, true)
                    }
                } else {
                    isShowSwitchChat(false, false)
                }
                this@ReplayPlayActivity.positionIndex = position
                mBinding.livePortraitContainerViewpager.currentItem = position
            }

        })

        mBinding.viewReplaySwitchChat.setIOnClickSwitchChatListener(object :
            SwitchChatComponent.IOnClickSwitchChatListener {
            override fun onClickSwitchChatListener(type: String) {
                switchChatType(type)
            }

        })
        mBinding.viewReplayGestureDetector.initGestureDetectorView(
            this,
            true,
            mBinding.replayRoomLayout
        )
        mBinding.viewReplayFullSwitchChat.setIOnClickSwitchChatListener(object :
            SwitchChatComponent.IOnClickSwitchChatListener {
            override fun onClickSwitchChatListener(type: String) {
                switchChatType(type)
            }

        })
        mBinding.replayRoomFullRecommendCourseLayout.setIOnRecommendCourseClose(object :
            LiveRecommendHorizontalComponent.IOnRecommendCourseClose {
            override fun onRecommendCourseClose() {
                LiveUtils.startTranslateX(mBinding.replayRoomFullRecommendCourseLayout, false)
            }

        })

        // Created before the player views are placed, because initDocLayout, initVideoLayout and
        // switchView add views to it.
        mReplayFloatingView = FloatingPopupWindow(this)
        //正确逻辑为文档全屏时进行背景（avoid click through）阻挡
        mBinding.flReplayFullScreenTeachVideo.setInterceptTouchEvent(true)
        mReplayFloatingView!!.setFloatDismissListener(floatDismissListener)
        mBinding.replayRoomLayout.setReplayRoomStatusListener(
            roomStatusListener
        )
        //statueListener
        mBinding.replayRoomLayout.setReplayPlayStatusListener(object :
            com.obdevik.livemodule.base.BaseReplayRoomLayout.IReplayPlayStatusListener {
            // Forwards each reported value to the AI panel as its position, only while the panel
            // is visible.
            override fun playerDuration(playerDuration: Long) {
                if (isAiAssistantShowing()) {
                    aiStudentAssistanceFragment?.updatePosition(playerDuration)
                }
                QHLog.i(TAG, "playerDuration:$playerDuration")
            }

            /**
             * @param isPlay 是否开始播放 如果true需要打开上传时间戳 如果false需要关闭上传时间戳
             */
            override fun isPlay(isPlay: Boolean) {
                QHLog.i(TAG, "isPlay:$isPlay")
                if (isPlay) {
                    startUpload()
                } else {
                    stopUpload()
                }
            }

            // Releasing the seek bar sends a drag report at the new position.
            override fun onCancelTrackingTouch() {
                dragUpload()
                QHLog.i(TAG, "onCancelTrackingTouch")
            }

            override fun onVideoPrepared() {
                // The mark list load, the coroutine and the receiver registration run only on the
                // first prepare. Subtitles are reinitialised on every prepare and require a
                // non-null videoId.
                QHLog.i("ReplayRoomLayout:", "====onVideoPrepared")

                if (isFirstJoin) {
                    mViewModel.getVideoMarkList(
                        mReplayVideoInfo?.chapterId!!,
                        mReplayVideoInfo?.courseId!!,
                        true
                    )
                    // Resumes from the stored position, asks for the questionnaire and sends the
                    // first record only if this video has none yet (ReplayVideoPrepared).
                    lifecycleScope.launch {
                        onReplayVideoPrepared()
                    }
                    // The connectivity receiver is registered only for online types "2" and "4".
                    // Local types "3" and "5" never register it.
                    if (currentVideoPlayer == "4"||currentVideoPlayer == "2") {
                        mReceiverTag = true
                        val filter = IntentFilter()
                        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                        registerReceiver(mReceiver, filter)
                    }
                    isFirstJoin = false
                }
                mBinding.replayRoomLayout.initSubtitle(mReplayVideoInfo?.videoId!!)
            }

            override fun onPlayComplete() {
                // Sends the finish report, then closes every dialog and popup.
                finishUpload(true)
                QHLog.i(TAG, "onPlayComplete")
                dismissDialog()
            }

            override fun rePlayVideo() {
                firstUpload()
            }
        })
        // The player type must be set on the layout before init builds it.
        mBinding.replayRoomLayout.initType(currentVideoPlayer)
        mBinding.replayRoomLayout.init(isVideoMain)

        // The landscape filter label toggles the landscape dropdown.
        mBinding.tvReplayFullSwitchChat.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mBinding.viewReplayFullSwitchChat.visibility == View.VISIBLE) {
                    isShowFullSwitchChat(false, true)
                } else {
                    isShowFullSwitchChat(true, true)
                }
            }
        })
    }

    /**
     * "ALL" labels every tab "讨论区" and calls switchType(false). Any other type labels them "老师"
     * and calls switchType(true). Both switch components receive the type so portrait and
     * landscape stay in step, and only the dropdown for the current orientation is closed.
     */
    fun switchChatType(type: String) {
        mBinding.tvReplayFullSwitchChat.text = "讨论区"

        if (type == SwitchChatComponent.SWIT_CHCHAT_TYPE_ALL) {
            mBinding.llPcReplayTableBar.tvTableBarNameOne!!.text = "讨论区"
            mBinding.tvReplayTableBar.text = "讨论区"
            mBinding.tvReplayFullSwitchChat.text = "讨论区"
            ReplayVideoPlayerHandler.switchType(false)
        } else {
            mBinding.llPcReplayTableBar.tvTableBarNameOne!!.text = "老师"
            mBinding.tvReplayTableBar.text = "老师"
            mBinding.tvReplayFullSwitchChat.text = "老师"
            ReplayVideoPlayerHandler.switchType(true)
        }
        mBinding.viewReplaySwitchChat.setOnClickViewType(type)
        mBinding.viewReplayFullSwitchChat.setOnClickViewType(type)
        if (isPortrait) {
            isShowSwitchChat(false, true)
        } else {
            isShowFullSwitchChat(false, true)
        }
    }


    /**
     * Moves the single chat view to page 0 of the ViewPager in portrait, or to the right panel in
     * landscape. It is first removed from both, because a view can have only one parent. It then
     * restarts the handler's timer, and for type "2" it binds the chat layout as seek listener
     * again.
     */
    fun switchFullChat() {
        try {
            mBinding.livePortraitContainerViewpager.currentItem = 0
            mBinding.llReplayUllScreenRightChat.removeAllViews()
            //防止第二次隐藏现在清空  在进行初始化
            mBinding.livePortraitContainerViewpager.removeView(mChatLayout)
            if (isPortrait) {
                mBinding.livePortraitContainerViewpager.addView(mChatLayout, 0)
            } else {
                mBinding.llReplayUllScreenRightChat.addView(mChatLayout)
            }
            ReplayVideoPlayerHandler.startTimerTask()
            if (mChatLayout != null && currentVideoPlayer == "2") {
                mBinding.replayRoomLayout.setSeekListener(
                    ReplayVideoPlayerHandler.chatLayout as BaseReplayRoomLayout.SeekListener?
                )
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Runs only when a document view exists. switchView places both views for the new orientation,
     * a failure shows a toast, and the floating window is told the current orientation.
     */
    fun adjustmentWindow() {
        if (ReplayVideoPlayerHandler.hasDocView()) {
            try {
                switchView(isVideoMain)
            } catch (e: Exception) {
                ArkToastUtils.showToast("切换窗口失败，请重新进入直播间~")
            }
            if (mReplayFloatingView != null) {
                mReplayFloatingView!!.onConfigurationChanged(resources.configuration.orientation)
            }
        }
    }

    /**
     * Showing sets the up arrow and makes the view visible. Hiding with animation leaves
     * visibility to AnimUtil; hiding without animation clears any running animation and sets GONE
     * at once.
     */
    fun isShowSwitchChat(isShow: Boolean, isAnim: Boolean) {
        if (isShow) {
            mBinding.llPcReplayTableBar.setLeftViewImage(R.mipmap.icon_top, 6f)
            setLeftViewImage(R.mipmap.icon_top, 6f)
            mBinding.viewReplaySwitchChat.visibility = View.VISIBLE
            if (isAnim) {
                AnimUtil.executeAnimation(true, mBinding.viewReplaySwitchChat)
            }
        } else {
            mBinding.llPcReplayTableBar.setLeftViewImage(R.mipmap.icon_down, 6f)
            setLeftViewImage(R.mipmap.icon_down, 6f)
            if (isAnim) {
                AnimUtil.executeAnimation(false, mBinding.viewReplaySwitchChat)
            } else {
                mBinding.viewReplaySwitchChat.clearAnimation()
                mBinding.viewReplaySwitchChat.visibility = View.GONE
            }
        }
    }

    /**
     * Landscape counterpart of isShowSwitchChat. The arrow goes on tvReplayFullSwitchChat through
     * setViewImage.
     */
    fun isShowFullSwitchChat(isShow: Boolean = false, isAnim: Boolean = false) {
        if (isShow) {
            setViewImage(R.mipmap.icon_top, 6f)
            mBinding.viewReplayFullSwitchChat.visibility = View.VISIBLE
            if (isAnim) {
                AnimUtil.executeAnimation(true, mBinding.viewReplayFullSwitchChat)
            }
        } else {
            setViewImage(R.mipmap.icon_down, 6f)
            if (isAnim) {
                AnimUtil.executeAnimation(false, mBinding.viewReplayFullSwitchChat)
            } else {
                mBinding.viewReplayFullSwitchChat.clearAnimation()
                mBinding.viewReplayFullSwitchChat.visibility = View.GONE
            }
        }
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
     * first. The spacing is given in dp and converted to pixels.
     */
    fun setViewImage(resID: Int, spacing: Float = 0f) {
        var mDrawable = resources.getDrawable(resID)
        mDrawable.setBounds(0, 0, mDrawable.minimumWidth, mDrawable.minimumHeight)
        mBinding.tvReplayFullSwitchChat.setCompoundDrawables(null, null, mDrawable, null)
        mBinding.tvReplayFullSwitchChat.compoundDrawablePadding = DensityUtil.dp2px(this, spacing)
    }

    /**
     * With a document view, the document becomes main and the teacher-video frame is sized.
     * Example: screenHeight 2340 gives 2340*2 = 4680, /8.0 = 585.0, *9/16 ≈ 329 px. Without one,
     * the frame is hidden and the teacher name shown. The chat layout is set up in both cases.
     */
    private fun initComponents() {
        if (ReplayVideoPlayerHandler.hasDocView()) {
            initDocLayout()
            switchView(false)
            // isVideoMain is false here, after switchView(false).
            mBinding.replayRoomLayout.setDocVisible(isVideoMain)

            val maxHeight =
                ScreenUtil.getInstance(this).screenHeight * 2 / 8.toDouble() * 9 / 16;
            val layoutParams = mBinding.flReplayFullScreenTeachVideo.getLayoutParams()
            layoutParams.height = maxHeight.toInt()
            mBinding.flReplayFullScreenTeachVideo.setLayoutParams(layoutParams)

            mBinding.flReplayFullScreenTeachVideo.visibility = View.VISIBLE
            mBinding.tvReplayTeacherName.visibility = View.GONE
        } else {
            mBinding.flReplayFullScreenTeachVideo.visibility = View.GONE
            mBinding.tvReplayTeacherName.visibility = View.VISIBLE
        }
        initChatLayout()
    }


    /**
     * Appends the handler's chat view to the pager list. For type "2" the handler's chatLayout
     * also becomes the seek listener of the room layout.
     */
    private fun initChatLayout() {
        mChatLayout = (ReplayVideoPlayerHandler.chatView)
        mLiveInfoList.add(mChatLayout!!)
        if (mChatLayout != null && currentVideoPlayer == "2") {
            mBinding.replayRoomLayout.setSeekListener(
                ReplayVideoPlayerHandler.chatLayout as BaseReplayRoomLayout.SeekListener?
            )
        }
    }

    /**
     * When the video is main, the document goes into the floating window. Otherwise it goes into
     * the video container, provided a document exists. The floating window is then shown only if a
     * document exists.
     */
    private fun initDocLayout() {
        mDocLayout = (ReplayVideoPlayerHandler.docView)
        if (isVideoMain) {
            //文档显示在悬浮上
            mReplayFloatingView!!.addView(mDocLayout)
        } else {
            if (ReplayVideoPlayerHandler.hasDocView()) {
                //如果hasDoc == true 文档显示在视频区域
                mBinding.rlVideoContainer.addView(mDocLayout)
            }
        }
        showFloatingDocLayout()
    }

    /**
     * Marks the launch as done. When the video is main, it is detached from any earlier parent
     * before being added, since adding a view that already has a parent throws
     * IllegalStateException.
     */
    private fun initVideoLayout() {
        isLaunchSuccess = true
        mReplayVideoView = ReplayVideoPlayerHandler.videoView
        if (isVideoMain) {
            if (mReplayVideoView!!.parent != null) {
                (mReplayVideoView!!.parent as ViewGroup).removeView(mReplayVideoView)
            }
            mBinding.rlVideoContainer.addView(mReplayVideoView)
        } else {
            if (ReplayVideoPlayerHandler.hasDocView()) {
                //如果hasDoc == true 视频显示在悬浮窗上
                mReplayFloatingView!!.addView(mReplayVideoView)
            } else {
                //否则，显示在视频区域
                mBinding.rlVideoContainer.addView(mReplayVideoView)
            }
        }
    }

    /**
     * Closes the mark input dialog, both mark popups, the score dialog and the mark popup. The AI
     * panel is popped only while it is visible. Used on play completion and on full-screen
     * changes.
     */
    fun dismissDialog() {
        if (mVideoMarkInputDialog != null) {
            mVideoMarkInputDialog!!.dismiss()
        }
        if (mUserVideoMarkListPopupWindow != null) {
            mUserVideoMarkListPopupWindow!!.dismiss()
        }
        if (mCourseVideoMarkListPopupWindow != null) {
            mCourseVideoMarkListPopupWindow!!.dismiss()
        }
        if (mVideoScoreDialog != null) {
            mVideoScoreDialog!!.dismiss()
        }

        if (isAiAssistantShowing()) {
            supportFragmentManager.popBackStack()
        }
        VideoMarkPopupWindowUtils.dismissPopup()
    }

    private fun showFloatingDocLayout() {
        if (ReplayVideoPlayerHandler.hasDocView()) {
            mReplayFloatingView!!.show()
        }
    }

    /**
     * The full-screen flags are a fixed constant. Otherwise the normal visible state is returned.
     */
    fun getSystemUiVisibility(isFull: Boolean): Int {
        //隐藏虚拟按键，并且全屏
        return if (isFull) {
            0x00001006
        } else {
            View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    /**
     * The shared link is the H5 base URL plus "courseDetail?courseId=" and the product id. The
     * share result callbacks are ignored.
     */
    fun shareCourse() {
        val url = GlobalConfig.getInstance().getARK_H5_BASE_URL() + "courseDetail?courseId=" +
                mReplayVideoInfo?.productId;
        val shareTitle = resources.getString(R.string.kyshare_null_text2)
        ShareServiceARouter.getService().showShareView(
            supportFragmentManager,
            shareTitle,
            mReplayVideoInfo!!.videoName,
            url,
            "",
            ShareEnum.ShareContentTypeEnum.OTHER,
            null,
            "",
            object : ShareResultCallBack {
                override fun onShareCancel() {}
                override fun onShareClick(type: ShareEnum.SharePlatType) {}
            }
        )
    }

    /**
     * Tab bar selection follows the page, and selecting page 1 requests the live detail again, so
     * onSuccessLiveDetail can run repeatedly.
     */
    private fun initViewPager() {
        val pagerAdapter = LivePagerAdapter(mLiveInfoList)
        mBinding.livePortraitContainerViewpager.adapter = pagerAdapter
        mBinding.livePortraitContainerViewpager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                mBinding.llPcReplayTableBar.setSelectPosition(position)
                if (position == 1) {
                    mViewModel.getLiveDetail(mReplayVideoInfo!!.resourceId)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * The record helper reads the play position (seconds) for its periodic reports.
     */
    private val currentTimeListener = object : VideoStudyRecordHelper.CurrentTimeListener {
        // Truncates to whole seconds. Example: 59,999 ms reads as 59.
        override val currentTime: Int get() = (ReplayVideoPlayerHandler.currentPosition / 1000).toInt()
    }

    /**
     * When the floating window is dismissed, the layout's switch text is reset.
     */
    private val floatDismissListener: FloatingPopupWindow.FloatDismissListener =
        object : FloatingPopupWindow.FloatDismissListener {
            override fun dismiss() {
                mBinding.replayRoomLayout.setSwitchText(true)
            }
        }

    /**
     * Receives the toolbar and room actions raised by replayRoomLayout.
     */
    private val roomStatusListener: BaseReplayRoomLayout.ReplayRoomStatusListener =
        object : BaseReplayRoomLayout.ReplayRoomStatusListener {
            override fun switchVideoDoc(isVideoMain: Boolean) {
                switchView(isVideoMain)
            }

            // Opens the floating window and moves into it whichever view is not main, detaching
            // that view from its current parent first.
            override fun openVideoDoc() {
                if (mBinding.replayRoomLayout.isVideoMain()) {
                    //视频显示在文档区域 文档在悬浮窗
                    mReplayFloatingView!!.show()
                    if (mDocLayout!!.parent != null) {
                        (mDocLayout!!.parent as ViewGroup).removeView(mDocLayout)
                    }
                    mReplayFloatingView!!.addView(mDocLayout)
                } else {
                    //视频显示在悬浮窗 文档显示在文档区域
                    mReplayFloatingView!!.show()
                    if (mReplayVideoView!!.parent != null) {
                        (mReplayVideoView!!.parent as ViewGroup).removeView(mReplayVideoView)
                    }
                    mReplayFloatingView!!.addView(mReplayVideoView)
                }
            }

            override fun closeRoom() {
                // onBackPressed runs on the UI thread whichever thread the layout calls from.
                runOnUiThread {
                    onBackPressed()
                }
            }

            override fun onLock(isLock: Boolean) {
                if (mOrientationManger != null) {
                    mOrientationManger!!.setLock(isLock)
                }
            }

            override fun onNoteList() {
                // Sets the flag first so the response to this load opens the user mark popup.
                isShowVideoMarkList = true
                mViewModel.getVideoMarkList(
                    mReplayVideoInfo?.chapterId!!,
                    mReplayVideoInfo?.courseId!!,
                    true
                )
                mReplayVideoInfo?.let {
                    GioVideoUtils.onValueAddedServiceClick(
                        ReplayVideoViewModel.getGioVideoValueEvent(it),
                        "我的标记"
                    )
                }
            }

            override fun onVideoMarkList() {
                // Shows the course knowledge points already loaded into mVideoMarkList, which may
                // be empty.
                showCourseVideoMarkListPopupWindow(mVideoMarkList)
                mReplayVideoInfo?.let {
                    GioVideoUtils.onValueAddedServiceClick(
                        ReplayVideoViewModel.getGioVideoValueEvent(it),
                        "知识点"
                    )
                }
            }

            override fun onAiStudentAssistance() {
                super.onAiStudentAssistance()
                showAiStudentAssistanceDialog()
                mReplayVideoInfo?.let {
                    GioVideoUtils.onValueAddedServiceClick(
                        ReplayVideoViewModel.getGioVideoValueEvent(it),
                        "AI助学"
                    )
                }
            }

            // Adds the MANUSCRIPT tab once when subtitles are shown. Hiding them does not remove
            // it.
            override fun isVideoSubtitle(isShow: Boolean) {
                if (isShow) {
                    if (!aiAssistantFunctionList.contains(CourseTabType.MANUSCRIPT)) {
                        aiAssistantFunctionList.add(CourseTabType.MANUSCRIPT)
                    }
                }
            }

            override fun onVideoEvaluate() {
                // The playing state is captured before pausing, so the dialog's close callback
                // resumes playback only if it was running.
                val isPlay = ReplayVideoPlayerHandler.isPlaying
                val postCourseEvaluation = PostCourseEvaluation()
                postCourseEvaluation.resourceType = 1
                postCourseEvaluation.productId = mReplayVideoInfo!!.productId
                postCourseEvaluation.resourceId = mReplayVideoInfo!!.resourceId
                postCourseEvaluation.resourceName = mReplayVideoInfo!!.videoName
                mVideoScoreDialog =
                    VideoScoreDialog(
                        this@ReplayPlayActivity as Activity,
                        postCourseEvaluation
                    ) {
                        // 评价结束后恢复之前的播放状态
                        if (isPlay) {
                            ReplayVideoPlayerHandler.start()
                        }
                    }
                if (isPlay) {
                    ReplayVideoPlayerHandler.pause()
                }
                if (mVideoScoreDialog != null) {
                    WindowShowInjector.dialogShow(mVideoScoreDialog);
                    mVideoScoreDialog!!.show()
                }
                if (mVideoScoreDialog != null) {
                    mVideoScoreDialog!!.getCourseEvaluation()
                }
            }

            // Selects the last mark whose timeOffset in seconds is at or before the current time.
            // Example: marks at 60, 300 and 900 s with currentTime 420,000 ms give index 1. At
            // exactly the end (currentTime == totalTime) nothing is selected, and an open
            // knowledge popup follows the selection.
            override fun onProgress(currentTime: Int, totalTime: Int) {
                super.onProgress(currentTime, totalTime)
                if (mVideoMarkList.size > 0) {
                    knowledgePointsPosition = -1
                    mVideoMarkList.forEachIndexed { index, item ->
                        if (currentTime / 1000 >= item.timeOffset) {
                            knowledgePointsPosition = index
                        }
                    }
                    if (currentTime == totalTime) {
                        knowledgePointsPosition = -1
                    }
                    if (knowledgePointsPosition == -1) {
                        mBinding.replayRoomLayout.setKnowledgePoints("")
                    } else {
                        mBinding.replayRoomLayout.setKnowledgePoints("知识点:" + mVideoMarkList[knowledgePointsPosition].knowledgePoint)
                    }
                    if (mCourseVideoMarkListPopupWindow != null && mCourseVideoMarkListPopupWindow?.popupWindow != null && mCourseVideoMarkListPopupWindow?.popupWindow!!.isShowing) {
                        mCourseVideoMarkListPopupWindow!!.setVideoMarkPosition(
                            knowledgePointsPosition,
                            false
                        )
                    }
                } else {
                    mBinding.replayRoomLayout.setKnowledgePoints("")
                }
            }

            override fun onMarkInsert() {
                // Ignores the tap until initVideoLayout has run.
                if (!isLaunchSuccess) return
                VideoMarkPopupWindowUtils.showPopupWindow(
                    this@ReplayPlayActivity,
                    mBinding.llReplayRoot,
                    MarkInsertCallback(this@ReplayPlayActivity)
                )
            }

            override fun replayShare() {
                // Asks for storage permission before sharing.
                PermissionHelper.openPermission(
                    mContext as Activity,
                    "存储",
                    "分享当前课程",
                    *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    shareCourse()
                }
            }

            override fun downLoad() {
                // Downloads the current chapter through the catalog fragment and hides the button
                // when it calls back. Nothing happens if the catalog fragment has not been
                // created.
                PermissionHelper.openPermission(
                    mContext as Activity,
                    "存储",
                    "下载资料",
                    *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    catalogFragment?.downLoadForChapterId(mReplayVideoInfo!!.courseId, mReplayVideoInfo!!.chapterId) { _, _ ->
                        mBinding.replayRoomLayout.setDownLoadVisible(false)
                    }
                }
            }

            override fun more() {
                showPlayMoreView()
            }

            override fun recommendCourse() {
                LiveUtils.startTranslateX(mBinding.replayRoomFullRecommendCourseLayout, true)
            }

            override fun onReplayFastRewind() {
                // Jumps back 15,000 ms. Example: from 100,000 the player is asked for 85,000.
                ReplayVideoPlayerHandler.seekTo(ReplayVideoPlayerHandler.currentPosition - 15000)
            }

            override fun onReplayFastForward() {
                ReplayVideoPlayerHandler.seekTo(ReplayVideoPlayerHandler.currentPosition + 15000)
            }

            override fun landShowChat(isFullShowChat: Boolean) {
                if (isFullShowChat) {
                    mBinding.llReplayFullScreenRight.visibility = View.VISIBLE
                } else {
                    mBinding.llReplayFullScreenRight.visibility = View.GONE
                }
            }

            override fun fullScreen() {
                // Enters or leaves full screen depending on isPortrait, on the UI thread.
                runOnUiThread {
                    if (isPortrait) {
                        mainFullScreen()
                    } else {
                        quitFullScreen()
                    }
                }
            }

            override fun onClickDocScaleType(type: Int) {
                // The scale type is applied only once a document layout exists.
                if (mDocLayout != null) {
                    ReplayVideoPlayerHandler.setDocViewScaleType(type)
                }
            }

            override fun setLiveFullScreen(fullScreen: Boolean) {
                // Any full-screen change closes all dialogs and popups, whatever the flag's value.
                dismissDialog()
            }

            override fun onChangePlayMode(playMode: DWLiveReplay.PlayMode) {

            }
        }

    /**
     * Builds a new popup on each call, anchored to the top video area.
     */
    private fun showPlayMoreView() {
        playMorePopupWindow =
            PlayMorePopupWindow(
                this,
                mBinding.rlPcReplayLiveTopLayout,
                mBinding.rlPcReplayLiveTopLayout,
            )
        playMorePopupWindow!!.showAlignRootTopRight()
    }

    /**
     * Requires both the video view and the document view. Both are detached first. The main one
     * goes into rlVideoContainer; the other goes into the floating window in portrait, or into the
     * landscape frame after the floating window is dismissed. Document scrolling is then switched
     * off.
     */
    fun switchView(isVideoMain: Boolean) {
        this.isVideoMain = isVideoMain
        if (mReplayVideoView!!.parent != null) {
            (mReplayVideoView!!.parent as ViewGroup).removeView(mReplayVideoView)
        }
        if (mDocLayout!!.parent != null) {
            (mDocLayout!!.parent as ViewGroup).removeView(mDocLayout)
        }

        if (isVideoMain) {
            if (isPortrait) {
                if (mReplayFloatingView != null) {
                    mReplayFloatingView!!.addView(mDocLayout)
                }
                if (mReplayFloatingView != null) {
                    mReplayFloatingView!!.show()
                }
            } else {
                if (mReplayFloatingView != null && mReplayFloatingView!!.isShowing) {
                    mReplayFloatingView!!.dismiss()
                }
                mBinding.flReplayFullScreenTeachVideo.addView(mDocLayout)
            }
            mBinding.rlVideoContainer.addView(mReplayVideoView)
        } else {
            if (isPortrait) {
                if (mReplayFloatingView != null) {
                    mReplayFloatingView!!.addView(mReplayVideoView)
                }
                if (mReplayFloatingView != null) {
                    mReplayFloatingView!!.show()
                }
            } else {
                if (mReplayFloatingView != null && mReplayFloatingView!!.isShowing) {
                    mReplayFloatingView!!.dismiss()
                }
                mBinding.flReplayFullScreenTeachVideo.addView(mReplayVideoView)
            }
            mBinding.rlVideoContainer.addView(mDocLayout)
        }
        ReplayVideoPlayerHandler.setDocScrollable(false)
    }

    /**
     * Only for types "2" and "4". For type "4", it reports to the layout whether a network is
     * available. On Wi-Fi it closes the mobile-network dialog. On any other network it shows the
     * dialog and pauses, unless the "wifi" preference (default false) is set.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                if (cm == null) {
                    cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                }
                val info = cm!!.activeNetworkInfo

                if (info != null && info.isAvailable) {
                    if (currentVideoPlayer == "4") {
                        mBinding.replayRoomLayout.setNetWorkSuccess()
                    }
                    val type = info.type
                    if (type == ConnectivityManager.TYPE_WIFI) { // wifi网络
                        // 关闭移动网络提示框
                        if (switchNetDialog != null && switchNetDialog!!.isShowing) {
                            switchNetDialog!!.dismiss()
                        }
                    } else if (!SpAppUtils.getBoolean("wifi", false) && switchNetDialog != null) {
                        // 移动网络且未允许使用，弹出提示框并暂停播放
                        WindowShowInjector.dialogShow(switchNetDialog);
                        switchNetDialog!!.show()
                        pauseReplay()
                    }
                } else {
                    if (currentVideoPlayer == "4") {
                        mBinding.replayRoomLayout.setNotNetWorkError()
                    }
                }
            }
        }
    }

    /**
     * Requests portrait and calls setConfiguration directly, so the views update without waiting
     * for onConfigurationChanged.
     */
    private fun quitFullScreen() {
        mBinding.llPcReplayMsgLayout.visibility = View.VISIBLE
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        //切换成竖屏
        setConfiguration(Configuration.ORIENTATION_PORTRAIT)
        this@ReplayPlayActivity.window.decorView.systemUiVisibility =
            getSystemUiVisibility(false)
    }

    /**
     * Landscape counterpart of quitFullScreen, also applying the full-screen UI flags.
     */
    private fun mainFullScreen() {
        mBinding.llPcReplayMsgLayout.visibility = View.GONE
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setConfiguration(Configuration.ORIENTATION_LANDSCAPE)
        this@ReplayPlayActivity.window.decorView.systemUiVisibility =
            getSystemUiVisibility(true)
    }

    private fun exit() {
        finish()
    }

    /**
     * Asks for the recommend list, treating a null courseVOList as empty. The floating window is
     * in advertisement mode when imagesH5 is non-empty.
     */
    fun onSuccessLiveDetail(liveDetail: LiveDetail) {
        mViewModel.getProductAndPackageList(liveDetail.productList, liveDetail.packageList, liveDetail.courseVOList ?: arrayListOf())
        if (mReplayFloatingView != null) {
            mReplayFloatingView!!.setIsAdvertisement(!TextUtils.isEmpty(liveDetail.imagesH5))
            mReplayFloatingView!!.setPortraitTranslation()
        }
        mBinding.tvReplayTeacherName.text = liveDetail.teacherName
    }

    fun onSuccessLiveInfo(liveDetail: LiveInfo) {
        // Writes a flag on LiveVideoLoginHelper, so the comment-group setting is shared with other
        // code that reads it.
        LiveVideoLoginHelper.isOpenGroup = liveDetail.isCommentGroup == 1
    }

    /**
     * The recommend data feeds the landscape slide-in panel opened by recommendCourse.
     */
    fun onSuccessProductDetailList(productDetailList: List<MultiItemEntity>) {
        mBinding.replayRoomFullRecommendCourseLayout.setRecommendComponentData(
            productDetailList,
            LiveRecommendComponent.REPLAY_RECOMMEND_TYPE
        )
    }

    /**
     * Sends course tracking at most once, builds the catalog, keeps the detail for the community
     * button, then requests the community info.
     */
    fun onCourseDetailSuccess(courseDetailInfo: CourseDetailInfo) {
        Logger.i(TAG + courseDetailInfo.productName)
        if (isGio) {
            replayPlayGio(courseDetailInfo.productId.toString(), courseDetailInfo.productName)
        }

        initCourseCatalog(courseDetailInfo)
        mCourseDetailInfo = courseDetailInfo
        mViewModel.getCommunityInfo(courseDetailInfo.productId, courseDetailInfo.skuId)
    }


    /**
     * accountType 1 labels the button "加学习群"; any other value labels it "加助教". A tap requests the
     * info again and sets the flag so that response opens the dialog. The click listener is
     * replaced on every response.
     */
    fun onCommunityInfoSuccess(communityInfo: CommunityInfo) {
        if (communityInfo.accountType == 1) {
            mBinding.tvReplayGetCommunityInfo.text = "加学习群"
        } else {
            mBinding.tvReplayGetCommunityInfo.text = "加助教"
        }
        mBinding.tvReplayGetCommunityInfo.visibility = View.VISIBLE
        if (isShowCommunityInfo) {
            AddGroupHelper.showCommunityInfo(
                this,
                communityInfo
            )
            isShowCommunityInfo = false
        }
        mBinding.tvReplayGetCommunityInfo.setOnClickListener {
            if (mCourseDetailInfo != null) {
                mViewModel.getCommunityInfo(
                    mCourseDetailInfo!!.productId,
                    mCourseDetailInfo!!.skuId
                )
                isShowCommunityInfo = true
            }
        }
    }


    //获取课程目录
    fun initCourseCatalog(courseDetailInfo: CourseDetailInfo) {
        // Replaces the catalog container with the study-guide fragment built for this course.
        catalogFragment =
            CatalogServiceARouterTurn.getCatalogService().getStudyGuideCatalogFragment(
                this,
                CatalogContext(
                    courseDetailInfo.id,
                    courseDetailInfo.productCurriculumId,
                    courseDetailInfo.productId,
                    courseDetailInfo.skuId,
                )
            ) as StudyGuideCatalogFragment

        // commitAllowingStateLoss lets the transaction run even if the response arrives after the
        // state is saved, where commit would throw IllegalStateException.
        supportFragmentManager
            .beginTransaction().replace(R.id.fl_replay_catalog_container, catalogFragment!!)
            .commitAllowingStateLoss()

        // After a successful load, the download button is hidden for "每日任务" entries; otherwise it
        // is shown only when the chapter (0 if null) is not downloaded. A failed load hides it.
        catalogFragment!!.catalogLoadListener = {
            if (it) {
                val isDownload = CatalogDownloadManager.isDownloaded(mReplayVideoInfo?.chapterId ?: 0);
                if (mReplayVideoInfo?.enterVar.equals("每日任务")) {
                    mBinding.replayRoomLayout.setDownLoadVisible(false)
                } else {
                    mBinding.replayRoomLayout.setDownLoadVisible(!isDownload)
                }
            } else {
                mBinding.replayRoomLayout.setDownLoadVisible(false)
            }
        }
    }

    /**
     * Uses the locally stored position unless lastTimeOffset is non-zero. A saved value equal to
     * the duration in seconds restarts from 0; any other positive value seeks to it. Example: DB
     * 300 and offset 0 seek to 300,000 ms, while 3600 on a 3600 s video seeks to 0.
     */
    fun onLastLearnDurationSuccess(userProductId: Int, chapterId: Int) {
        val localLearnProgress =
            StudyProgressDbHelper.getLocalLearnProgressToChapterId(
                userProductId,
                chapterId
            )
        var lastLearnDuration = localLearnProgress?.position ?: 0
        if (mReplayVideoInfo!!.lastTimeOffset != 0) {
            lastLearnDuration = mReplayVideoInfo!!.lastTimeOffset
        }
        if (lastLearnDuration > 0) {
            if (lastLearnDuration.toLong() == (ReplayVideoPlayerHandler.duration / 1000)) {
                ReplayVideoPlayerHandler.seekTo(0)
            } else {
                ReplayVideoPlayerHandler.seekTo((lastLearnDuration * 1000).toLong())
            }
        }
    }

    fun replayPlayGio(productId: String, productName: String) {
        // Cleared first so later course-detail responses skip this event.
        isGio = false
        GioVideoUtils.recordVideoBuryingPoint(
            mReplayVideoInfo!!.videoId,
            mReplayVideoInfo!!.videoName, true, false,
            productId, productName,
            mReplayVideoInfo!!.enterVar
        )
    }


    /**
     * Cancel finishes the activity; confirm hides the layout's tips view. The receiver decides
     * when the dialog is shown.
     */
    fun initSwitchNet() {
        switchNetDialog = TwoButtonDialog(this)
        switchNetDialog!!.setContent("您正在使用移动网络，若要继续学习课程，请允许使用移动网络")
        switchNetDialog!!.setNegativeBtnText("取消")
        switchNetDialog!!.setPositiveBtnText("允许")
        switchNetDialog!!.setOnClickListener(object : TwoButtonDialog.OnClickListener {
            override fun onCancel() {
                finish()
            }

            override fun onConfirm() {
                mBinding.replayRoomLayout.mTipsLayout.visibility = View.GONE
            }

        })

    }

    /**
     * Last selected portrait tab, compared in the tab-bar click handler.
     */
    var positionIndex = 0
    fun setLeftViewImage(resID: Int, spacing: Float = 0f) {
        var mDrawable = resources.getDrawable(resID)
        mDrawable.setBounds(0, 0, mDrawable.minimumWidth, mDrawable.minimumHeight)
        mBinding.tvReplayTableBar.setCompoundDrawables(null, null, mDrawable, null)
        mBinding.tvReplayTableBar.compoundDrawablePadding = DensityUtil.dp2px(this, spacing)
    }

    /**
     * Index into mVideoMarkList of the knowledge point passed most recently, or -1 for none.
     */
    var knowledgePointsPosition = -1
    /**
     * Course knowledge points. It is replaced only when a non-empty list arrives.
     */
    var mVideoMarkList: MutableList<CourseVideoMark> = mutableListOf()

    /**
     * Turns offsets in seconds into seek-bar nodes in milliseconds; for example, 75 becomes
     * 75,000. A null or empty list hides the mark-list icon. The popup opens only when onNoteList
     * set the flag.
     */
    fun onVideoMarkListSuccess(list: List<VideoMark>?) {
        val nodeList = mutableListOf<Int>();
        list?.forEach {
            nodeList.add(it.timeOffset * 1000)
        }

        if (nodeList.size > 0) {
            mBinding.replayRoomLayout.setVideoNoteListVisible(true)
        } else {
            mBinding.replayRoomLayout.setVideoNoteListVisible(false)
        }
        mBinding.replayRoomLayout.mReplayRoundSeeks?.setNode(nodeList);
        if (isShowVideoMarkList) {
            showVideoMarkListPopupWindow(list!!.toMutableList())
            isShowVideoMarkList = false
        }
    }

    /**
     * Called for local type "3" once the template is ready.
     */
    override fun onLocalTemplateUpdate() {
        initVideoLayout()
        initComponents()
        initViewPager()
    }

    /**
     * Called for types "4" and "5" once the room launches. It also hides the loading view that
     * onReplayTokenSuccess showed.
     */
    override fun onLaunchSuccess(room: PBRoom?) {
        hideLoadingView()
        initVideoLayout()
        initComponents()
        initViewPager()
    }

    /**
     * Launch failures show the error message and close the screen.
     */
    override fun onLaunchError(error: LPError?) {
        hideLoadingView()
        ArkToastUtils.showToast(error?.message.toString())
        finish()
    }


    /**
     * A 380 dp popup of the user's own marks. Tapping an item seeks to its offset in milliseconds.
     * Delete sends the request and hides the icon when the popup reports the last mark gone. Edit
     * fills the input with the content and places the cursor at its end.
     */
    fun showVideoMarkListPopupWindow(videoMarkList: MutableList<VideoMark>) {
        mUserVideoMarkListPopupWindow = UserVideoMarkListPopupWindow(
            this,
            mBinding.llReplayRoot,
            mBinding.llReplayRoot,
        )
        mUserVideoMarkListPopupWindow!!.setWidth(DensityUtils.dp2px(this, 380f))
        mUserVideoMarkListPopupWindow!!.setHeight(LinearLayout.LayoutParams.MATCH_PARENT)
        mUserVideoMarkListPopupWindow!!.setVideoMarkList(videoMarkList)
        mUserVideoMarkListPopupWindow!!.onItemClickListener = object :
            UserVideoMarkListPopupWindow.OnItemClickListener {
            override fun onItemClick(item: VideoMark) {
                mUserVideoMarkListPopupWindow!!.dismiss()
                ReplayVideoPlayerHandler.seekTo(item.timeOffset * 1000.toLong())
            }

            override fun sureDeleteVideoMark(item: VideoMark, isGoneMarkListIcon: Boolean) {
                mViewModel.deleteVideoMark(item)
                if (isGoneMarkListIcon) {
                    mBinding.replayRoomLayout.setVideoNoteListVisible(!isGoneMarkListIcon)
                }
            }

            override fun editVideoMark(item: VideoMark, position: Int) {
                mVideoMarkInputDialog?.mEtStudyNoteInput?.setText(item.content)
                mVideoMarkInputDialog?.mEtStudyNoteInput?.setSelection(item.content.length)
                if (mVideoMarkInputDialog != null) {
                    mVideoMarkInputDialog!!.setOnDialogResultListener(EditVideoMarkCallback(item, this@ReplayPlayActivity, position))
                }
                if (mVideoMarkInputDialog != null) {
                    WindowShowInjector.dialogShow(mVideoMarkInputDialog);
                    mVideoMarkInputDialog!!.show()
                }
            }
        }

        mUserVideoMarkListPopupWindow!!.showAlignRootTopRight()
    }

    /**
     * A 274 dp popup of course knowledge points that opens on the current knowledge point. Tapping
     * an item seeks there, sends tracking and sends a drag report for the jump.
     */
    fun showCourseVideoMarkListPopupWindow(videoMarkList: MutableList<CourseVideoMark>) {
        mCourseVideoMarkListPopupWindow = CourseVideoMarkListPopupWindow(
            this,
            mBinding.llReplayRoot,
            mBinding.llReplayRoot,
        )
        mCourseVideoMarkListPopupWindow!!.setWidth(DensityUtils.dp2px(this, 274f))
        mCourseVideoMarkListPopupWindow!!.setHeight(LinearLayout.LayoutParams.MATCH_PARENT)
        mCourseVideoMarkListPopupWindow!!.setVideoMarkList(
            videoMarkList,
            knowledgePointsPosition
        )
        mCourseVideoMarkListPopupWindow!!.onItemClickListener = object :
            CourseVideoMarkListPopupWindow.OnItemClickListener {
            override fun onItemClick(item: CourseVideoMark) {
                mCourseVideoMarkListPopupWindow!!.dismiss()
                ReplayVideoPlayerHandler.seekTo(item.timeOffset * 1000.toLong())
                mReplayVideoInfo?.let {
                    GioVideoUtils.gioClickKnowledge(
                        it.videoId,
                        it.videoName,
                        "回放",
                        it.courseId.toString(),
                        it.productName
                    )
                }
                dragUpload()
            }
        }

        mCourseVideoMarkListPopupWindow!!.showAlignRootTopRight()
    }

    /**
     * Posts the node id as a UserNotes event for other subscribers, then reloads this chapter's
     * marks.
     */
    fun onRefVideoMarkListSuccess(videoMark: VideoMark) {
        EventBus.getDefault().post(UserNotes(nodeId = videoMark.nodeId))
        mViewModel.getVideoMarkList(
            mReplayVideoInfo?.chapterId!!,
            mReplayVideoInfo?.courseId!!,
            true
        )
    }

    /**
     * An empty list only hides the entry and leaves the previous mVideoMarkList in place for
     * onProgress.
     */
    fun onCourseVideoMarkListSuccess(list: List<CourseVideoMark>) {
        if (list.isNotEmpty() && list.size > 0) {
            mVideoMarkList = list.toMutableList()
            mBinding.replayRoomLayout.setVideoMarkListVisible(true)
        } else {
            mBinding.replayRoomLayout.setVideoMarkListVisible(false)
        }
    }
}
