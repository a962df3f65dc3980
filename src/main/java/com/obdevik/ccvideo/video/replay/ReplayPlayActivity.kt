/*
 * Plays a course replay, either from a downloaded file or through the handler's default player,
 * and arranges the video, document, chat and recommendation views around it in portrait and
 * landscape. onCreate chooses the player mode from the intent's ReplayVideoInfo and initialises
 * ReplayVideoPlayerHandler. It then builds the views, either at once in mode "2" or later in
 * onLocalTemplateUpdate, starts playback and asks the model for live and course details.
 * Play-state callbacks from ReplayRoomLayout become study-progress reports through
 * mModel.controlStudyProgressTimer, with one numeric code per event and a payload built by
 * uploadBean. A connectivity receiver pauses playback behind a confirm dialog when a non-WiFi
 * network appears. Orientation changes move the chat and video views between the portrait and
 * landscape containers.
 */
package com.obdevik.ccvideo.video.replay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.bokecc.common.utils.DensityUtil
import com.bokecc.livemodule.base.BaseReplayRoomLayout
import com.bokecc.livemodule.localplay.DWLocalReplayCoreHandler
import com.bokecc.livemodule.replay.room.ReplayRoomLayout
import com.bokecc.sdk.mobile.live.logging.ELog
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.video.live.AdvertisementHelper
import com.obdevik.ccvideo.video.live.LivePagerAdapter
import com.obdevik.ccvideo.video.live.LiveUtils
import com.obdevik.ccvideo.video.live.view.FloatingPopupWindow
import com.obdevik.ccvideo.video.live.view.LiveRecommendComponent
import com.obdevik.ccvideo.video.live.view.LiveRecommendHorizontalComponent
import com.obdevik.ccvideo.video.live.view.SwitchChatComponent
import com.obdevik.ccvideo.video.model.RecordingViewModel
import com.obdevik.ccvideo.video.model.interf.IReplayVideoModel
import com.obdevik.ccvideo.video.replay.handler.ReplayVideoPlayerHandler
import com.obdevik.ccvideo.video.replay.view.GestureDetectorReplayView
import com.obdevik.ccvideo.video.view.interf.IReplayVideoView
import com.obdevik.ccvideo.view.catalog.interf.ICourseCatalogListener
import com.obdevik.ccvideo.view.catalog.ui.CourseCatalogFragment
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.reommend.LiveDetail
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.CourseStudyProgressInfo
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.AnimUtil
import com.obdevik.common.utils.ArkGIOUtils
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ScreenUtil
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.glide.ImageLoadUtil
import com.ixnotix.commonui.MediumBoldTextView
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.ixnotix.commonui.tablebar.TitleTableBarView
import com.orhanobut.logger.Logger

import java.util.ArrayList

/**
 * Acts as the view half of an MVP pair whose model is ReplayVideoModel, and also listens for local
 * template updates from DWLocalReplayCoreHandler.
 */
class ReplayPlayActivity : BaseMvpActivity<IReplayVideoView, IReplayVideoModel<IReplayVideoView>>()
    , IReplayVideoView, DWLocalReplayCoreHandler.LocalTemplateUpdateListener {

    /**
     * Prefix for log messages; it is joined to the text directly, so each message follows the
     * colon.
     */
    val TAG = "ReplayPlayActivity:"
    override fun getContentViewResId(): Int {
        return R.layout.activity_replay_play
    }

    /**
     * The model receives this activity as its view, so its results come back through
     * onSuccessLiveDetail, onSuccessProductDetailList, onCourseDetailSuccess and
     * onLastLearnDurationSuccess.
     */
    override fun createModel(): ReplayVideoModel {
        return ReplayVideoModel(this)
    }

    var mRoot: View? = null //可以获取整个window窗口的View
    var mReplayVideoInfo: ReplayVideoInfo? = null
    /**
     * This is fixed at true, so initVideoLayout and initDocLayout put the video in the main
     * container and the document in the floating window. initComponents then calls
     * switchView(false), so when a document exists it ends up main and the video floats.
     */
    val isVideoMain = true  //当前页面是否视频画面为主
    var mDocLayout: View? = null    //文档画面
    var mReplayVideoView: View? = null  //视频画面
    var mChatLayout: View? = null
    var mReplayFloatingView: FloatingPopupWindow? = null
    /**
     * Pages for the portrait ViewPager in insertion order: initChatLayout adds the chat view first
     * and initLiveRecommendLayout adds the recommendation component second. Tab 0 logic and the
     * page-1 refresh rely on that order.
     */
    var mLiveInfoList: MutableList<View> = ArrayList()

    /**
     * Player mode passed to the handler and to ReplayRoomLayout.initType. It becomes "3" only when
     * the intent marks the replay as local and a stored path exists; otherwise it stays "2". Only
     * mode "2" builds its views in onCreate and wires the chat seek listener.
     */
    var currentVideoPlayer: String = "2"
    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        // The download button starts hidden; the branches below set its final visibility per
        // source.
        findViewById<ReplayRoomLayout>(R.id.replay_room_layout).setDownLoadVisible(false)
        // Reads the replay descriptor the caller passed under the "replay_video_page_info" key;
        // every later report and request reads its ids.
        mReplayVideoInfo = intent.getSerializableExtra("replay_video_page_info") as ReplayVideoInfo
        if (null != mReplayVideoInfo) {
            if (mReplayVideoInfo!!.isLocal) {
                //如果传过来的是本地视频直播 就直接播放本地的  不然播放互动
                findViewById<ReplayRoomLayout>(R.id.replay_room_layout).setDownLoadVisible(false)
                currentVideoPlayer = "3"
                //本地视频
                val arkVideoInfo = ArkVideoDownloadDao.getArkVideoInfoToResourceId(
                    UserInfoHolder.getUserInfo().id.toString() + "",
                    mReplayVideoInfo!!.courseId.toString() + "",
                    mReplayVideoInfo!!.chapterId.toString() + ""
                )
                // Local playback is used only when a record exists and its path is non-empty.
                // Otherwise the mode falls back to "2" with the path-less init, so a missing
                // download still plays.
                if (null != arkVideoInfo && !TextUtils.isEmpty(arkVideoInfo.path)) {
                    ReplayVideoPlayerHandler.initReplayPlayer(
                        currentVideoPlayer, this, arkVideoInfo.path,
                        this
                    )
                } else {
                    currentVideoPlayer = "2"
                    ReplayVideoPlayerHandler.initReplayPlayer(currentVideoPlayer, this)
                }
            } else {
                findViewById<ReplayRoomLayout>(R.id.replay_room_layout).setDownLoadVisible(true)
                ReplayVideoPlayerHandler.initReplayPlayer(currentVideoPlayer, this)
            }
        } else {
            findViewById<ReplayRoomLayout>(R.id.replay_room_layout).setDownLoadVisible(true)
            ReplayVideoPlayerHandler.initReplayPlayer(currentVideoPlayer, this)
        }

        // initViews must run before the mode-"2" builders because it creates mReplayFloatingView,
        // which initDocLayout and switchView dereference.
        this.initViews()
        // In mode "3" these three builders are skipped here and run later from
        // onLocalTemplateUpdate.
        if (currentVideoPlayer == "2") {
            initVideoLayout()
            initComponents()
            initViewPager()
        }

        // The network dialog is built before the receiver is registered at the end of onCreate, so
        // any broadcast finds it ready.
        initSwitchNet()
        ReplayVideoPlayerHandler.start()

        setStatusBar(R.color.black, false)
        // Two asynchronous requests whose results arrive in onSuccessLiveDetail and
        // onCourseDetailSuccess.
        mModel.getLiveDetail(mReplayVideoInfo!!.resourceId)
        mModel.getCourseDetailInfo(mReplayVideoInfo!!.courseId)
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(mReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The final progress report (code 5) is sent only if the player was still playing. It runs
        // before ReplayVideoPlayerHandler.destroy so the position is read while the player still
        // exists.
        finishUpload(ReplayVideoPlayerHandler.isPlaying())
        mReplayFloatingView!!.dismiss()
        ReplayVideoPlayerHandler.destroy()
        unregisterReceiver(mReceiver)
    }

    override fun onPause() {
        super.onPause()
        // changePlayerStatus is called only while the handler reports playing, so an already
        // paused replay is left alone when the screen goes away.
        if (ReplayVideoPlayerHandler.isPlaying()) {
            findViewById<ReplayRoomLayout>(R.id.replay_room_layout).changePlayerStatus()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun startReplay() {
        // Used when the mobile-network dialog is confirmed or WiFi returns. It starts the room
        // timer, sends report code 3 with time 0, starts the player, and then updates the room
        // layout's status.
        startUpload()
        ReplayVideoPlayerHandler.start()
        findViewById<ReplayRoomLayout>(R.id.replay_room_layout).changePlayerStatus()

    }

    fun pauseReplay() {
        // Mirror of startReplay: stops the timer and sends code 2 with the current second before
        // the player is paused, so the reported position is where playback stopped.
        stopUpload()
        ReplayVideoPlayerHandler.pause()
        findViewById<ReplayRoomLayout>(R.id.replay_room_layout).changePlayerStatus()
    }

    //进度条改变时上报
    fun dragUpload() {
        // Called when the user releases the seek bar; it sends code 1 only while playing. The
        // position is truncated to whole seconds, so 83500 ms is reported as 83.
        val info = uploadBean()
        if (ReplayVideoPlayerHandler.isPlaying()) {
            mModel.controlStudyProgressTimer(
                info, 1,
                (ReplayVideoPlayerHandler.getCurrentPosition() / 1000).toInt(), currentTimeListener
            )
        }
    }

    /**
     * 视频播放完成时上报//结束上传
     */
    fun finishUpload(isUpload: Boolean) {
        // Sends code 5 with the current second. onPlayComplete passes true; onDestroy passes the
        // current playing state.
        if (isUpload) {
            val info = uploadBean()
            mModel.controlStudyProgressTimer(
                info, 5,
                (ReplayVideoPlayerHandler.getCurrentPosition() / 1000).toInt(), currentTimeListener
            )
        }
    }

    //暂停上传
    fun stopUpload() {
        // Stops the room layout's timer task first, then sends code 2 with the current position in
        // seconds.
        findViewById<ReplayRoomLayout>(R.id.replay_room_layout).stopTimerTask()
        mModel.controlStudyProgressTimer(
            uploadBean(), 2,
            (ReplayVideoPlayerHandler.getCurrentPosition() / 1000).toInt(), currentTimeListener
        )
    }

    //开始上传
    fun startUpload() {
        // The timer task starts even without replay info, but the report is sent only when
        // mReplayVideoInfo exists. The time argument is always 0 here, although the bean itself
        // carries the current position.
        findViewById<ReplayRoomLayout>(R.id.replay_room_layout).startTimerTask()
        if (null == mReplayVideoInfo) {
            return
        }
        mModel.controlStudyProgressTimer(
            uploadBean(),
            3, 0, currentTimeListener
        )
    }

    //传输bean
    fun uploadBean(): CourseStudyProgressInfo {
        // Builds a fresh snapshot for each report. Both time fields are integer seconds truncated
        // from milliseconds, so a duration of 3599999 ms becomes 3599. courseId goes into
        // openCourseRecordId, recordId into videoId and resourceId into liveId, and videoType is
        // always 1.
        val info = CourseStudyProgressInfo()
        info.chapterId = mReplayVideoInfo!!.chapterId
        info.currentTime = (ReplayVideoPlayerHandler.getCurrentPosition() / 1000).toInt()
        info.openCourseRecordId = mReplayVideoInfo!!.courseId
        info.productId = mReplayVideoInfo!!.productId
        info.userId = UserInfoHolder.getUserInfo().id
        info.videoTotalTime = (ReplayVideoPlayerHandler.getDuration() / 1000).toInt()
        info.videoType = 1
        info.videoId = mReplayVideoInfo!!.recordId
        info.liveId = mReplayVideoInfo!!.resourceId
        return info
    }

    //只在触发上传第一次时上传//第一次上传
    fun firstUpload() {
        // Sends code 0 at time 0. It runs on every onVideoPrepared; only the saved-progress
        // request there is limited to the first preparation by isFirstJoin.
        if (null == mReplayVideoInfo) {
            return
        }
        val info = uploadBean()
        mModel.controlStudyProgressTimer(
            info, 0,
            0, currentTimeListener
        )
    }


    /**  进度上传监听  */
    private val currentTimeListener = object : RecordingViewModel.CurrentTimeListener {
        // Progress reports are sent without reacting to their outcome; the success callback is
        // empty.
        override fun onSuccess() {
        }

    }
    /** 游客浮动窗口点击关闭按钮监听的接口*/
    private val floatDismissListener = object : FloatingPopupWindow.FloatDismissListener {
        override fun dismiss() {
            // When the floating window is closed from its own button, the room layout's switch
            // text is updated with true.
            findViewById<ReplayRoomLayout>(R.id.replay_room_layout).setSwitchText(true)
        }
    }
    /**
     * Passed to the room layout in initViews as its room status listener.
     */
    private val roomStatusListener = RoomStatusListener(this)

    override fun onBackPressed() {
        ELog.d(TAG, "onBackPressed()")
        // In landscape, Back first returns to portrait through quitFullScreen; only in portrait
        // does it close the activity.
        if (!ScreenUtils.isPortrait()) {
            //横屏切竖屏
            quitFullScreen()
        } else {
            exit()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape shows the right-side panel and goes immersive. Portrait slides the horizontal
        // recommendation out, hides the panel and restores the status bar.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {  //横屏
            //结果 沉浸式状态栏
            findViewById<RelativeLayout>(R.id.ll_replay_full_screen_right).visibility = View.VISIBLE
            setFullScreen()
        } else {   //竖屏
            //动画--隐藏课程推荐
            val courseRecommend = findViewById<LiveRecommendHorizontalComponent>(R.id.replay_room_full_recommend_course_layout)
            LiveUtils.startTranslateX(
                courseRecommend,
                false
            )
            findViewById<RelativeLayout>(R.id.ll_replay_full_screen_right).visibility = View.GONE
            val decorView = window.decorView
            // With false, getSystemUiVisibility returns 0, which clears every system UI flag set
            // by setFullScreen.
            val uiOptions = getSystemUiVisibility(false)
            decorView.systemUiVisibility = uiOptions
            setStatusBar(R.color.black, false)
        }
        //横竖屏切换聊天显示隐藏
        switchFullChat()
        adjustmentWindow(newConfig.orientation)
    }

    /**
     * 初始化view
     */
    private fun initViews() {
        mRoot = window.decorView.findViewById(android.R.id.content)
        findViewById<TitleTableBarView>(R.id.ll_pc_replay_table_bar)?.setLeftViewImage(R.mipmap.icon_down, 6f)
        findViewById<TitleTableBarView>(R.id.ll_pc_replay_table_bar)?.setITitleTableBarOnClick(object : TitleTableBarView.ITitleTableBarOnClick {
            override fun onTitleTableBarOnClick(position: Int) {
                // Tapping tab 0 while it is already selected toggles the chat-type switcher with
                // animation. Any other tap, including arriving at tab 0 from another tab, hides it
                // without animation. positionIndex is updated only afterwards, so the comparison
                // uses the previous tab.
                if (positionIndex == 0 && position == 0) {
                    if (null != findViewById<SwitchChatComponent>(R.id.view_replay_switch_chat) &&
                        findViewById<SwitchChatComponent>(R.id.view_replay_switch_chat)!!.visibility == View.VISIBLE
                    ) {
                        isShowSwitchChat(false, true)
                    } else {
                        isShowSwitchChat(true, true)
                    }
                } else {
                    isShowSwitchChat(false, false)
                }
                positionIndex = position
                // Keeps the pager in step with the bar; onPageSelected in initViewPager syncs the
                // bar back when the user swipes instead.
                findViewById<ViewPager>(R.id.live_portrait_container_viewpager)?.currentItem = position
            }
        })
        //直播聊天头部切换
        findViewById<SwitchChatComponent>(R.id.view_replay_switch_chat)?.setIOnClickSwitchChatListener(object : SwitchChatComponent.IOnClickSwitchChatListener {
            override fun onClickSwitchChatListener(type: String) {
                switchChatType(type)
            }
        })
        //播放器手势
        findViewById<GestureDetectorReplayView>(R.id.view_replay_gesture_detector)?.initGestureDetectorView(
            this, true,
            findViewById<ReplayRoomLayout>(R.id.replay_room_layout)
        )
        //横屏时直播聊天头部切换
        findViewById<SwitchChatComponent>(R.id.view_replay_full_switch_chat)?.setIOnClickSwitchChatListener(object :
            SwitchChatComponent.IOnClickSwitchChatListener {
            override fun onClickSwitchChatListener(type: String) {
                switchChatType(type)
            }

        })

        findViewById<LiveRecommendHorizontalComponent>(R.id.replay_room_full_recommend_course_layout)
            .setIOnRecommendCourseClose(object : LiveRecommendHorizontalComponent.IOnRecommendCourseClose {
                override fun onRecommendCourseClose() {
                    //动画--隐藏课程推荐
                    val courseRecommend = findViewById<LiveRecommendHorizontalComponent>(R.id.replay_room_full_recommend_course_layout)
                    LiveUtils.startTranslateX(
                        courseRecommend,
                        false
                    )
                }
            })
        // The floating window must exist before initDocLayout, switchView and adjustmentWindow,
        // which all use it with !!.
        mReplayFloatingView = FloatingPopupWindow(this)
        mReplayFloatingView!!.setFloatDismissListener(floatDismissListener)
        findViewById<ReplayRoomLayout>(R.id.replay_room_layout).setReplayRoomStatusListener(roomStatusListener)
        // Maps player events to progress reports: play sends code 3, pause sends 2, seek release
        // sends 1, prepared sends 0 plus a one-time saved-position fetch, and completion sends 5.
        findViewById<ReplayRoomLayout>(R.id.replay_room_layout).setReplayPlayStatusListener(object : BaseReplayRoomLayout.IReplayPlayStatusListener {
            override fun isPlay(isPlay: Boolean) {
                Logger.i(TAG + "isPlay:" + isPlay)
                if (isPlay) {   //正在播放
                    startUpload()
                } else {            //暂停播放
                    stopUpload()
                }
            }

            override fun onCancelTrackingTouch() {
                dragUpload()
                Logger.i(TAG + "onCancelTrackingTouch")
            }

            override fun onVideoPrepared() {
                firstUpload()
                // getReplayProgress is requested only on the first preparation; its answer reaches
                // onLastLearnDurationSuccess, which may seek to the saved position.
                if (isFirstJoin) {
                    mModel.getReplayProgress(
                        mReplayVideoInfo!!.chapterId,
                        mReplayVideoInfo!!.curriculumId, mReplayVideoInfo!!.courseId
                    )
                    isFirstJoin = false
                }
                Logger.i(TAG + "onVideoPrepared")
            }

            override fun onPlayComplete() {
                finishUpload(true)
                Logger.i(TAG + "onPlayComplete")
            }
        })
        // The room layout receives the player mode before init is called with the video-main flag.
        findViewById<ReplayRoomLayout>(R.id.replay_room_layout).initType(currentVideoPlayer)
        findViewById<ReplayRoomLayout>(R.id.replay_room_layout).init(isVideoMain)
        // In landscape this label toggles the full-screen chat switcher, as tab 0 does in
        // portrait.
        findViewById<TextView>(R.id.tv_replay_full_switch_chat).setOnClickListener {
            if (findViewById<SwitchChatComponent>(R.id.view_replay_full_switch_chat)?.visibility == View.VISIBLE) {
                isShowFullSwitchChat(false, true)
            } else {
                isShowFullSwitchChat(true, true)
            }
        }
    }

    fun setFullScreen() {
        // Does nothing below API 21. Otherwise it hides the status and navigation bars with sticky
        // immersive mode over a transparent status bar.
        if (Build.VERSION.SDK_INT < 21) {
            return
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.decorView.systemUiVisibility = option
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // On API 28 and above, content is also allowed to extend into the display cutout along the
        // short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
    }

    fun switchChatType(type: String) {
        val replayViewFullSwitchChat = findViewById<TextView>(R.id.tv_replay_full_switch_chat)
        replayViewFullSwitchChat?.text = "讨论区"
        // The ALL type labels both the portrait tab and the landscape button "讨论区" and calls
        // switchType(false); any other type labels them "老师" and calls switchType(true).
        if (type == SwitchChatComponent.SWIT_CHCHAT_TYPE_ALL) {
            findViewById<TitleTableBarView>(R.id.ll_pc_replay_table_bar)?.tvTableBarNameOne!!.text = "讨论区"
            findViewById<TextView>(R.id.tv_replay_full_switch_chat)?.text = "讨论区"
            ReplayVideoPlayerHandler.switchType(false)
        } else {
            findViewById<TitleTableBarView>(R.id.ll_pc_replay_table_bar)?.tvTableBarNameOne!!.text = "老师"
            findViewById<TextView>(R.id.tv_replay_full_switch_chat)?.text = "老师"
            ReplayVideoPlayerHandler.switchType(true)
        }
        // Both switcher components receive the type so portrait and landscape stay in sync. Then
        // only the switcher for the current orientation is closed, with animation.
        findViewById<SwitchChatComponent>(R.id.view_replay_switch_chat).setOnClickViewType(type)
        findViewById<SwitchChatComponent>(R.id.view_replay_full_switch_chat).setOnClickViewType(type)

        if (ScreenUtils.isPortrait()) {
            isShowSwitchChat(false, true)
        } else {
            isShowFullSwitchChat(false, true)
        }
    }

    /**
     * 横竖屏切换 chatview要做响应的切换处理
     */
    fun switchFullChat() {
        try {
            // The chat view is detached from both possible parents and re-added to one: as pager
            // child 0 in portrait, so it stays the first page, or to the right-hand frame in
            // landscape. Any exception in these steps is caught and discarded, which skips the
            // remaining ones.
            findViewById<ViewPager>(R.id.live_portrait_container_viewpager)?.currentItem = 0
            findViewById<FrameLayout>(R.id.ll_replay_ull_screen_right_chat).removeAllViews()
            findViewById<ViewPager>(R.id.live_portrait_container_viewpager).removeView(mChatLayout)
            if (ScreenUtils.isPortrait()) {
                findViewById<ViewPager>(R.id.live_portrait_container_viewpager).addView(mChatLayout, 0)
            } else {
                findViewById<FrameLayout>(R.id.ll_replay_ull_screen_right_chat).addView(mChatLayout)
            }
            // After the chat is moved, the handler's timer task is started again, and in mode "2"
            // the room layout's seek listener is set again from the handler's chat layout.
            ReplayVideoPlayerHandler.startTimerTask()
            if (mChatLayout != null && currentVideoPlayer == "2") {
                findViewById<ReplayRoomLayout>(R.id.replay_room_layout).setSeekListener(
                    ReplayVideoPlayerHandler.getChatLayout()
                )
            }
        } catch (e: Exception) {

        }
    }


    /**
     * 切换是否需要浮动窗口，以及每个View的切占位关系
     *
     * @param config
     */
    fun adjustmentWindow(config: Int) {
        //有文档才进行操作
        if (ReplayVideoPlayerHandler.hasDocView()) {
            // Only runs when a document view exists. The floating window's current view is removed
            // and the video view is detached from whatever parent it has. The video then goes into
            // the floating window, which is shown, in portrait, or into the teach-video frame in
            // landscape after the floating window is dismissed. A failure shows a toast instead of
            // propagating.
            try {
                mReplayFloatingView!!.removeNowView()
                if (mReplayVideoView!!.parent != null) {
                    (mReplayVideoView!!.parent as ViewGroup).removeView(mReplayVideoView)
                }
                if (ScreenUtils.isPortrait()) {
                    //竖屏
                    mReplayFloatingView!!.addView(mReplayVideoView)
                    mReplayFloatingView!!.show()
                    if (null != mReplayFloatingView) {
                        mReplayFloatingView!!.onConfigurationChanged(config)
                    }
                } else {
                    //横屏
                    if (null != mReplayFloatingView) {
                        if (mReplayFloatingView!!.isShowing) {
                            mReplayFloatingView!!.dismiss()
                        }
                    }
                    findViewById<FrameLayout>(R.id.fl_replay_full_screen_teach_video).addView(mReplayVideoView)
                }
            } catch (e: Exception) {
                ArkToastUtils.showShort("切换窗口失败，请重新进入直播间~")
            }

            if (null != mReplayFloatingView) {
                mReplayFloatingView!!.onConfigurationChanged(config)
            }
        }
    }

    fun isShowSwitchChat(isShow: Boolean, isAnim: Boolean) {
        // Showing sets the arrow icon up and makes the portrait switcher visible, animating if
        // asked. Hiding sets the icon down and either animates out or clears the animation and
        // sets GONE at once.
        if (isShow) {
            findViewById<TitleTableBarView>(R.id.ll_pc_replay_table_bar).setLeftViewImage(R.mipmap.icon_top, 6f)
            findViewById<SwitchChatComponent>(R.id.view_replay_switch_chat).visibility = View.VISIBLE
            if (isAnim) {
                AnimUtil.executeAnimation(true, findViewById<SwitchChatComponent>(R.id.view_replay_switch_chat))
            }
        } else {
            findViewById<TitleTableBarView>(R.id.ll_pc_replay_table_bar).setLeftViewImage(R.mipmap.icon_down, 6f)
            if (isAnim) {
                AnimUtil.executeAnimation(false, findViewById<SwitchChatComponent>(R.id.view_replay_switch_chat))
            } else {
                findViewById<SwitchChatComponent>(R.id.view_replay_switch_chat).clearAnimation()
                findViewById<SwitchChatComponent>(R.id.view_replay_switch_chat).visibility = View.GONE
            }

        }
    }


    fun isShowFullSwitchChat(isShow: Boolean = false, isAnim: Boolean = false) {
        // Landscape counterpart of isShowSwitchChat; the arrow is drawn as the right-hand compound
        // drawable of the full-screen label through setViewImage.
        if (isShow) {
            setViewImage(R.mipmap.icon_top, 6f)
            findViewById<SwitchChatComponent>(R.id.view_replay_full_switch_chat).visibility = View.VISIBLE
            if (isAnim) {
                AnimUtil.executeAnimation(true, findViewById<SwitchChatComponent>(R.id.view_replay_full_switch_chat))
            }
        } else {
            setViewImage(R.mipmap.icon_down, 6f)
            if (isAnim) {
                AnimUtil.executeAnimation(false, findViewById<SwitchChatComponent>(R.id.view_replay_full_switch_chat))
            } else {
                findViewById<SwitchChatComponent>(R.id.view_replay_full_switch_chat).clearAnimation()
                findViewById<SwitchChatComponent>(R.id.view_replay_full_switch_chat).visibility = View.GONE
            }
        }
    }

    fun setViewImage(resourceId: Int, padding: Float = 0f) {
        // The bounds are set explicitly because setCompoundDrawables, unlike its
        // WithIntrinsicBounds variant, draws with the drawable's existing bounds. The padding is
        // given in dp and converted to pixels.
        val drawable = resources.getDrawable(resourceId)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<TextView>(R.id.tv_replay_full_switch_chat)?.setCompoundDrawables(
            null, null, drawable,
            null
        )
        findViewById<TextView>(R.id.tv_replay_full_switch_chat)?.compoundDrawablePadding = DensityUtil.dp2px(this, padding)
    }

    /**
     * Cleared after the first onVideoPrepared so saved progress is fetched only once per activity.
     */
    var isFirstJoin = true

    /**
     * 判断是有文档还是没有文档
     */
    private fun initComponents() {
        // With a document, the document is made the main view through switchView(false) and the
        // video floats. The landscape teach-video frame is sized at 3/16 of the screen height; for
        // a 1920 px screen, 1920 * 2 / 8.0 = 480.0 and 480 * 3 / 4 = 360 px. Without a document
        // that frame is hidden and the teacher name is shown.
        val type = ReplayVideoPlayerHandler.hasDocView()
        //有文档的情况
        if (type) {
            initDocLayout()
            switchView(false)  //默认文档显示在主屏
            val screenHeight = ScreenUtil.getInstance(this).screenHeight * 2 / 8.0
            //这里的比例按宽4高3来写的
            val layoutParams = findViewById<FrameLayout>(R.id.fl_replay_full_screen_teach_video).layoutParams
            layoutParams.height = (screenHeight * 3 / 4).toInt()
            findViewById<FrameLayout>(R.id.fl_replay_full_screen_teach_video).layoutParams = layoutParams
            findViewById<FrameLayout>(R.id.fl_replay_full_screen_teach_video).visibility = View.VISIBLE
            findViewById<MediumBoldTextView>(R.id.tv_replay_teacher_name).visibility = View.GONE
        } else {
            findViewById<FrameLayout>(R.id.fl_replay_full_screen_teach_video).visibility = View.GONE
            findViewById<MediumBoldTextView>(R.id.tv_replay_teacher_name).visibility = View.VISIBLE
        }

        // Chat is added before recommendations so the chat view becomes page 0 and recommendations
        // page 1.
        initChatLayout()
        initLiveRecommendLayout()
    }

    /**
     * 直播推荐
     */
    var mLiveRecommendComponent: LiveRecommendComponent? = null
    /**
     * The recommendation page starts empty and is filled in onSuccessProductDetailList.
     */
    private fun initLiveRecommendLayout() {
        mLiveRecommendComponent = LiveRecommendComponent(this)
        mLiveInfoList.add(mLiveRecommendComponent!!)
    }


    /**
     * Takes the chat view from the handler and appends it to the page list. In mode "2" the room
     * layout also receives the handler's chat layout as its seek listener.
     */
    private fun initChatLayout() {
        //获取到互动聊天的view
        mChatLayout = ReplayVideoPlayerHandler.getChatView()
        mLiveInfoList.add(mChatLayout!!)
        if (mChatLayout != null && currentVideoPlayer == "2") {
            findViewById<ReplayRoomLayout>(R.id.replay_room_layout).setSeekListener(
                ReplayVideoPlayerHandler.getChatLayout()
            )
        }

    }


    var positionIndex = 0
    /**
     * 初始化文档层
     */
    private fun initDocLayout() {
        // Because isVideoMain is true, the document first goes into the floating window, which is
        // shown when a document exists. initComponents then re-parents it through switchView.
        mDocLayout = ReplayVideoPlayerHandler.getDocView()
        if (isVideoMain) {  //放浮动窗口显示
            mReplayFloatingView!!.addView(mDocLayout)
        } else {
            //放rl_video_container 显示
            if (ReplayVideoPlayerHandler.hasDocView()) {
                findViewById<RelativeLayout>(R.id.rl_video_container).addView(mDocLayout)
            }
        }
        showFloatingDocLayout()
    }

    private fun initVideoLayout() {
        // With isVideoMain true, the video always starts in rl_video_container.
        mReplayVideoView = ReplayVideoPlayerHandler.getVideoView()
        if (isVideoMain) {
            //放主窗口显示
            findViewById<RelativeLayout>(R.id.rl_video_container).addView(mReplayVideoView)
        } else {
            //放浮动窗口显示
            if (ReplayVideoPlayerHandler.hasDocView()) {
                mReplayFloatingView!!.addView(mReplayVideoView)
            } else {
                findViewById<RelativeLayout>(R.id.rl_video_container).addView(mReplayVideoView)
            }
        }
    }

    private fun showFloatingDocLayout() {
        if (ReplayVideoPlayerHandler.hasDocView()) {
            mReplayFloatingView!!.show()
        }
    }

    private fun initViewPager() {
        // The adapter must be built after initComponents has filled mLiveInfoList. Selecting page
        // 1 requests live detail again, which refreshes recommendation products through
        // onSuccessLiveDetail.
        val adapter = LivePagerAdapter(mLiveInfoList)
        findViewById<ViewPager>(R.id.live_portrait_container_viewpager)!!.adapter = adapter
        findViewById<ViewPager>(R.id.live_portrait_container_viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                findViewById<TitleTableBarView>(R.id.ll_pc_replay_table_bar).selectPosition = position
                if (position == 1) {
                    //课程推荐
                    mModel.getLiveDetail(mReplayVideoInfo!!.resourceId)
                }
            }
        })
    }

    fun switchView(isVideoMain: Boolean) {
        // Both views are detached from their current parents first, because Android's addView
        // throws IllegalStateException for a child that already has a parent.
        if (mReplayVideoView!!.parent != null) {
            (mReplayVideoView!!.parent as ViewGroup).removeView(mReplayVideoView)
        }

        if (mDocLayout!!.parent != null) {
            (mDocLayout!!.parent as ViewGroup).removeView(mDocLayout)
        }

        // true puts the document in the floating window, makes the video main and stops the
        // document scrolling. false swaps them and lets the document scroll.
        if (isVideoMain) {
            //视频为主：文档放浮动窗口，视频放主布局
            mReplayFloatingView!!.addView(mDocLayout)
            findViewById<RelativeLayout>(R.id.rl_video_container).addView(mReplayVideoView)
            ReplayVideoPlayerHandler.setDocScrollable(false)
        } else {
            mReplayFloatingView!!.addView(mReplayVideoView)
            findViewById<RelativeLayout>(R.id.rl_video_container).addView(mDocLayout)
            ReplayVideoPlayerHandler.setDocScrollable(true)
        }

    }

    internal fun quitFullScreen() {

        // Forcing portrait also triggers onConfigurationChanged, whose portrait branch moves the
        // chat and video views back.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        //显示聊天区域
        findViewById<RelativeLayout>(R.id.ll_pc_replay_msg_layout).visibility = View.VISIBLE

        val decorView = window.decorView
        val uiOptions = getSystemUiVisibility(false)
        decorView.systemUiVisibility = uiOptions
    }

    fun getSystemUiVisibility(isFull: Boolean): Int {
        var flags = 0
        // false returns 0. true hides navigation and the status bar, adding sticky immersive mode
        // on API 19 and above.
        if (isFull) {
            flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN// hide status bar
            if (Build.VERSION.SDK_INT >= 19) {
                flags = flags or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
        return flags
    }

    internal fun mainFullScreen() {
        // Forcing landscape hides the portrait message area and the system bars;
        // onConfigurationChanged then runs its landscape branch.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        //隐藏聊天区域
        findViewById<RelativeLayout>(R.id.ll_pc_replay_msg_layout).visibility = View.GONE
        val decorView = window.decorView
        val uiOptions = getSystemUiVisibility(true)
        decorView.systemUiVisibility = uiOptions
    }

    internal fun exit() {
        finish()
    }

    override fun onSuccessLiveDetail(liveDetail: LiveDetail) {
        // A non-empty packageList leads to a combined request with products, packages and
        // recommended content; otherwise only products are requested. This can run again when page
        // 1 is selected.
        if (!TextUtils.isEmpty(liveDetail.packageList)) {
            mModel.getProductAndPackageList(
                liveDetail.productList,
                liveDetail.packageList, liveDetail.recommendContentVOList
            )
        } else {
            mModel.getProductList(liveDetail.productList)
        }
        // The advertisement image is shown, loaded and made clickable only when imagesH5 is
        // non-empty; a repeat call replaces the click listener.
        if (!TextUtils.isEmpty(liveDetail.imagesH5)) {
            findViewById<ImageView>(R.id.iv_replay_advertisement).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_replay_advertisement).setOnClickListener {
                AdvertisementHelper.openAdvertisement(this@ReplayPlayActivity, liveDetail)
            }
            ImageLoadUtil.getInstance()
                .load(findViewById<ImageView>(R.id.iv_replay_advertisement), liveDetail.imagesH5)
        }
        // The floating window is told whether an advertisement is present and then resets its
        // portrait position.
        if (null != mReplayFloatingView) {
            mReplayFloatingView!!.setIsAdvertisement(!TextUtils.isEmpty(liveDetail.imagesH5))
            mReplayFloatingView!!.setPortraitTranslation()
        }
        findViewById<MediumBoldTextView>(R.id.tv_replay_teacher_name).text = liveDetail.teacherName
    }

    /**
     * The same product list fills both the portrait recommendation page and the landscape
     * horizontal component.
     */
    override fun onSuccessProductDetailList(productDetailList: List<MultiItemEntity>) {
        // 赋值
        mLiveRecommendComponent?.setProductListData(
            productDetailList,
            LiveRecommendComponent.REPLAY_RECOMMEND_TYPE
        )
        //赋值
        findViewById<LiveRecommendHorizontalComponent>(R.id.replay_room_full_recommend_course_layout)
            .setRecommendComponentData(
                productDetailList,
                LiveRecommendComponent.REPLAY_RECOMMEND_TYPE
            )
    }


    var courseCatalogFragment: CourseCatalogFragment? = null

    /**
     * replayPlayGio sets this to false, so the analytics event is recorded at most once.
     */
    var isGio = true
    override fun onCourseDetailSuccess(courseDetailInfo: CourseDetailInfo) {

        Logger.i(TAG + courseDetailInfo.productName)
        if (isGio) {
            // Traced through replayPlayGio, recordVideoBuryingPoint receives the product name in
            // its fifth argument and the product id string in its sixth.
            replayPlayGio(
                courseDetailInfo.productId.toString() + "",
                courseDetailInfo.productName
            )
        }
        initCourseCatalog(courseDetailInfo)

    }

    fun initCourseCatalog(courseDetailInfo: CourseDetailInfo) {
        // A fresh CourseDetailInfo combines the product id and name from the response with the
        // curriculum and course ids from the intent.
        val courseDetail = CourseDetailInfo()
        courseDetail.productId = courseDetailInfo.productId
        courseDetail.productName = courseDetailInfo.productName
        courseDetail.productCurriculumId = mReplayVideoInfo?.curriculumId!!
        courseDetail.id = mReplayVideoInfo?.courseId!!
        // The router builds the catalog fragment with the current chapter id.
        // commitAllowingStateLoss lets this asynchronous callback replace the fragment even after
        // the activity state has been saved, without throwing.
        courseCatalogFragment = ArouterTurn.goToCourseCatalogFragment(
            this, courseDetail, false,
            true, mReplayVideoInfo?.chapterId.toString(), 0
        ) as CourseCatalogFragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_replay_catalog_container, courseCatalogFragment!!)
            .commitAllowingStateLoss()
        courseCatalogFragment!!.setICourseCatalogListener(object : ICourseCatalogListener {
            override fun onCourseResource(courseResource: CourseResource, isPlay: Boolean) {
                //刷新列表
                courseCatalogFragment!!.playVideo(mReplayVideoInfo?.chapterId.toString())
                findViewById<ReplayRoomLayout>(R.id.replay_room_layout).setDownLoadVisible(
                    !courseCatalogFragment!!.getDownLoadMainId(
                        mReplayVideoInfo?.chapterId.toString(),
                        mReplayVideoInfo?.courseId.toString()
                    )
                )
            }

            override fun onDownLoadSuccess() {
                findViewById<ReplayRoomLayout>(R.id.replay_room_layout).setDownLoadVisible(false)
            }

            override fun onCourseCatalogCheckAll(isCheckAll: Boolean, isCheck: Boolean) {

            }

        })
    }

    override fun onLastLearnDurationSuccess(lastLearnDuration: Int) {
        // The saved position arrives in seconds and is converted to milliseconds. Seeking happens
        // only when it is positive and before the end, so 125 seeks to 125000 ms, while 0 or a
        // value at or past the duration leaves playback where it is.
        val pos = (lastLearnDuration * 1000).toLong()
        if (pos < ReplayVideoPlayerHandler.getDuration() && lastLearnDuration > 0) {
            ReplayVideoPlayerHandler.seekTo(pos)
        }
    }


    /**
     * The flag is cleared before recording, so repeated course-detail results do not record the
     * event again.
     */
    fun replayPlayGio(courseName: String, productId: String) {
        isGio = false
        ArkGIOUtils.recordVideoBuryingPoint(
            mReplayVideoInfo!!.videoId, mReplayVideoInfo!!.videoName,
            true, false, productId, courseName, "安卓"
        )
    }

    private var switchNetDialog: TwoButtonDialog? = null

    fun initSwitchNet() {
        //创建弹窗
        switchNetDialog = TwoButtonDialog(this)
        switchNetDialog!!.setContent("您正在使用移动网络，若要继续学习课程，请允许使用移动网络")
        switchNetDialog!!.setNegativeBtnText("取消")
        switchNetDialog!!.setPositiveBtnText("允许")
        switchNetDialog!!.setOnClickListener(object : TwoButtonDialog.OnClickListener {
            override fun onCancel() {
                finish()
            }

            override fun onConfirm() {
                startReplay()
            }
        })
    }

    /**
     * Fetched lazily on the first connectivity broadcast and reused afterwards.
     */
    private var cm: ConnectivityManager? = null
    var isPause: Boolean = false
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // 监听网络连接，总网络或者WIFI或者移动网络状态改变了都会调用
            val action = intent.action
            if (action != null) {
                if (action == ConnectivityManager.CONNECTIVITY_ACTION) {
                    if (cm == null) {
                        cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    }
                    // 获得当前网络信息
                    val info = cm!!.activeNetworkInfo
                    // A null or unavailable network is ignored. WiFi dismisses a visible prompt
                    // and resumes playback; with no prompt showing, WiFi changes nothing.
                    if (info != null && info.isAvailable) {
                        if (info.type == ConnectivityManager.TYPE_WIFI) {
                            if (null != switchNetDialog && switchNetDialog!!.isShowing) {
                                switchNetDialog!!.dismiss()
                                startReplay()
                            }
                        } else {
                            // When the stored boolean under "wifi" is true, non-WiFi networks pass
                            // without a prompt. Otherwise the prompt is shown and playback paused
                            // only if it is not already showing, so repeated broadcasts do not
                            // pause twice.
                            if (!SpAppUtils.getBoolean("wifi", false)) {
                                if (null != switchNetDialog && !switchNetDialog!!.isShowing) {
                                    switchNetDialog!!.show()
                                    pauseReplay()
                                }


                            }
                        }
                    }

                }
            }

        }



    }

    /**
     * Runs the view builders that onCreate skips in mode "3"; each call appends to mLiveInfoList
     * and attaches new views.
     */
    override fun onLocalTemplateUpdate() {
        initVideoLayout()
        initComponents()
        initViewPager()
    }

    /**
     * Progress ticks from the local handler are not used here.
     */
    override fun onUpdateProgress(time: Long) {
    }
}
