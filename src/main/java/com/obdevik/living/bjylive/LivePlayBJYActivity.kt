/*
 * Runs a student's live class screen on the LiveSDK live room library. It reads room parameters
 * from the launching intent and enters the room. Once launch succeeds, it builds the chat,
 * announcement and recommendation pages, subscribes to the room's streams, and places the teacher
 * video and the PPT view. Playback is gated by a connectivity receiver that allows Wi-Fi and asks
 * before using mobile data. Rotation moves the chat and announcement components between the
 * portrait ViewPager and the landscape side panels, then places the videos again. Study progress
 * calls go through the view model when class starts, on resume, when class ends and on pause.
 */
package com.obdevik.living.bjylive

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView.OnEditorActionListener

import androidx.viewpager.widget.ViewPager

import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.context.LPError
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.listener.LPLaunchListener
import com.baijiayun.livecore.models.LPSignEnterRoomModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.livecore.ppt.PPTView
import com.baijiayun.livecore.utils.LPLogger
import com.baijiayun.livecore.wrapper.LPPlayer
import com.baijiayun.livecore.wrapper.impl.LPVideoView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ccvideo.BR
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.controller.AgreementController
import com.obdevik.ccvideo.databinding.LivePlayBjyBinding
import com.obdevik.tk.TkImageDetailsActivity as ImageDetailsActivity
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.reommend.LiveDetail
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.AnimUtil
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ScreenUtil
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.database.entity.study.VideoStudyRecord
import com.obdevik.livemodule.live.chat.KeyboardHeightObserver
import com.obdevik.livemodule.live.chat.KeyboardHeightProvider
import com.ixnotix.commonui.utils.EmojiUtil
import com.obdevik.livemodule.live.room.LiveRoomLayout
import com.obdevik.living.AdvertisementHelper
import com.obdevik.living.LiveUtils
import com.obdevik.living.LivingVideoViewModel
import com.obdevik.living.adapter.LivePagerAdapter
import com.obdevik.living.view.FloatingPopupWindow
import com.obdevik.living.view.GestureDetectorView
import com.obdevik.living.view.LiveRecommendComponent
import com.obdevik.living.view.LiveRecommendHorizontalComponent
import com.obdevik.living.view.SwitchChatComponent
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.ixnotix.commonui.tablebar.TitleTableBarView
import com.qh.tool.glide.loadImage
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * Also receives keyboard height callbacks as a KeyboardHeightObserver; it is registered in
 * onResume and removed in onPause.
 */
class LivePlayBJYActivity : BaseMvvmDataBindingActivity<LivePlayBjyBinding, LivingVideoViewModel>(),
    KeyboardHeightObserver {


    private var isLiveStart: Boolean = false

    /**
     * Media id of the main-camera stream currently bound to remoteVideoView. It is set only in the
     * active-users handler, right after initRemoteVideoView assigns lpPlayer, so a non-null id
     * means lpPlayer is set too; the playVideo and playAVClose guards rely on this.
     */
    private var mImediaModelMediaId: String? = null
    /**
     * isOnLiveCamera becomes true once a media publish or main-camera event arrives, and
     * isOpenLiveCamera holds that event's isVideoOn. adjustWindowPosition and switchView read both
     * to decide whether the teacher video is shown, floated or replaced by the teacher's name.
     */
    private var isOnLiveCamera: Boolean = false
    private var isOpenLiveCamera: Boolean = false

    //观察者
    var compositeDisposable: CompositeDisposable? = null
    /**
     * Callbacks from the room layout's controls. Several handlers wrap their view changes in
     * runOnUiThread, so the changes land on the main thread whichever thread calls them.
     */
    var roomStatusListener: LiveRoomLayout.LiveRoomStatusListener = object : LiveRoomLayout.LiveRoomStatusListener {
        // Shows or hides the landscape right panel that holds the chat component.
        override fun switchFullChat(isFullShowChat: Boolean) {
            if (isFullShowChat) {
                //横屏显示聊天
                mBinding!!.llFullScreenRightBjy.visibility = View.VISIBLE
            } else {
                mBinding!!.llFullScreenRightBjy.visibility = View.GONE
            }
        }

        // In portrait this leaves the screen, because showExitTips finishes the activity; in
        // landscape it only returns to portrait.
        override fun closeRoom() {
            runOnUiThread {
                if (isPortrait()) {
                    showExitTips()
                } else {
                    quitFullScreen()
                }
            }
        }

        // Requesting landscape triggers onConfigurationChanged, which does the rest of the
        // full-screen rearrangement; this handler only hides the message area under the video.
        override fun fullScreen() {
            runOnUiThread {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                mBinding!!.llPcLiveMsgLayoutBjy.visibility = View.GONE
            }
        }

        // Only restores the message area; the orientation is not changed here.
        override fun quitFullScreens() {
            runOnUiThread { mBinding!!.llPcLiveMsgLayoutBjy.visibility = View.VISIBLE }
        }

        override fun onRotateTheScreen() {
            // SENSOR hands rotation back to the device sensor, so the next physical turn decides
            // between portrait and landscape.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

        override fun onClickDocScaleType(scaleType: Int) {

        }

        // While locked, gesture scrolling is turned off.
        override fun onLock(isLock: Boolean) {
            if (mBinding!!.viewGestureDetectorBjy != null) {
                mBinding!!.viewGestureDetectorBjy.setIsScroll(!isLock)
            }
        }

        override fun enterPicture() {

        }

        override fun kickOut() {

        }

        override fun onStreamStart() {

        }

        override fun onStreamEnd(isNormal: Boolean, reason: String) {

        }

        override fun sendMessage(message: String?) {

        }

        override fun showRoomUserNum(userNum: Int) {
        }

        override fun showMore() {

        }

        // Refetches the live detail, whose observer reloads the recommended products, and slides
        // the landscape recommendation panel in; the close callback set in initViews slides it out
        // again.
        override fun onCourseOnClick() {//打开推荐课程页面
            mViewModel.getLiveDetail(liveRoomParameters!!.liveId)
            LiveUtils.startTranslateX(mBinding!!.liveRoomFullRecommendCourseLayoutBjy, true)
        }

        // Closes an open soft keyboard. isShowKeyboard detects it by hiding and re-showing it,
        // then the forced show followed by hideSoftInputFromWindow leaves it hidden.
        override fun onClickScreen() {
            if (isShowKeyboard(
                    this@LivePlayBJYActivity,
                    mBinding!!.llPcLiveBottomChatBjy!!.getmInput()
                )
            ) {
                val imm = this@LivePlayBJYActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(
                    mBinding!!.llPcLiveBottomChatBjy!!.getmInput(),
                    InputMethodManager.SHOW_FORCED
                )
                imm.hideSoftInputFromWindow(
                    mBinding!!.llPcLiveBottomChatBjy!!.getmInput().windowToken,
                    0
                )
            }
        }

        // Room layout errors go to the same state overlay that shows the not-started, ended and
        // network messages.
        override fun showError(errMsg: String?) {
            mBinding!!.liveRoomStateLayoutBjy.showError(errMsg)
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.live_play_bjy
    }

    /**
     * Both observers feed the recommendation flow: live detail arrives first, onSuccessLiveDetail
     * asks the view model for product lists, and the list result lands in
     * onSuccessProductDetailList.
     */
    override fun initViewObservable() {
        observe(mViewModel.onLiveDetailSuccessLiveData) { resp -> onSuccessLiveDetail(resp) }
        observe(mViewModel.onSuccessProductDetailListLiveData) { recommendCoursesList ->
            onSuccessProductDetailList(
                recommendCoursesList
            )
        }
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {

    }

    override fun onBindViewModel(): Class<LivingVideoViewModel>? {
        return LivingVideoViewModel::class.java
    }

    var liveRoom: LiveRoom? = null
        private set
    private var lpPlayer: LPPlayer? = null
    var remoteVideoView: LPVideoView? = null
    private var isShowPPT = false

    //pptview
    private var mPPTView: PPTView? = null
    var mRoot: View? = null
    var liveRoomParameters: LiveRoomParameters? = null
    /**
     * Whether playback is allowed on the current network: true on Wi-Fi, or on mobile data when
     * the "wifi" preference is set. Only mReceiver writes it.
     */
    private var isPlay = false//当前网络下是否允许播放

    //组件框架
    var mLiveFloatingView: FloatingPopupWindow? = null
    var mBJYLiveChatComponent: BJYLiveChatComponent? = null
    var mLiveRecommendComponent: LiveRecommendComponent? = null
    var mBJYAnnounceLayoutNew: BJYAnnounceLayoutNew? = null
    var adapter: LivePagerAdapter? = null
    /**
     * Last tapped tab, shared by the portrait and landscape tab bars; tab 0 is the chat.
     */
    private var positionIndex = 0
    /**
     * Pager pages in insertion order, filled once by initComponents.
     */
    var mLiveInfoList = mutableListOf<View>()
    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keep-screen-on is added before super.onCreate, so the window carries the flag from the
        // start.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        Singleton.getSingleton().livePlayBJYActivity = this
        this.mContext = this

        LPLogger.enable = true
        // Must run before anything that reads liveRoomParameters, such as the getLiveDetail call
        // below and uploadBean. It also starts room entry; views that need the room are built
        // later, in onInitSuccess.
        getIntents()
        mBinding!!.liveRoomLayoutBjy.setBJYParams(true)
        //直播浮窗
        mLiveFloatingView =
            FloatingPopupWindow(this)
        // Created before any subscription: subscribe adds to it with !!, and onDestroy clears it.
        compositeDisposable = CompositeDisposable()
        Log.d("LivePlayBJYActivity", "LivePlayBJYActivity")
        // 初始化切换网络提示
        initSwitchNet()
        //设置回调
        initRoomStatusListener()
        initBJYLiveRelativeLayout()
        //设置监听
        keyboardHeightProvider = KeyboardHeightProvider(this)
        //播放视频
        if (isPlay) {
            // Playing needs both a bound media id and a video view, and both come from the
            // active-users subscription.
            if (mImediaModelMediaId != null && remoteVideoView != null) {
                lpPlayer!!.playVideo(mImediaModelMediaId, remoteVideoView)
            }
        }
        // Fetches the live detail at once, so the ad, teacher name and recommendations fill in
        // independently of room entry.
        mViewModel.getLiveDetail(liveRoomParameters!!.liveId)

        setStatusBar(R.color.black, false)
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver gets the current state soon
        // after registering. Its Wi-Fi or mobile-data decision therefore also runs once at
        // startup. The receiver is unregistered in onDestroy.
        this.registerReceiver(mReceiver, intentFilter)

        setVideoViewWeight()


        AgreementController.buildDialog(this)
        mViewModel.init()
    }


    /**
     * Splits the portrait layout by weight, so the top video area is 16:9 of the screen width and
     * the message area gets the rest. Example: a 1080 by 2340 screen gives 1080*9/16 = 607 by
     * integer division, and weightSum = 607/2340 ≈ 0.259. The top gets weight 0.259 and the
     * message layout 0.741, and both heights are 0, so the weights alone decide.
     */
    fun setVideoViewWeight() {
        val height = ScreenUtil.getInstance(this@LivePlayBJYActivity).screenWidth * 9 / 16
        val screenHeight = ScreenUtil.getInstance(this@LivePlayBJYActivity).screenHeight
        val weightSum = height.toFloat() / screenHeight
        val mRlPcLiveTopUI =
            mBinding!!.rlPcLiveTopLayoutBjy
        val mLlPcLiveMsgLayout = mBinding!!.llPcLiveMsgLayoutBjy
        mRlPcLiveTopUI.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, weightSum)
        mLlPcLiveMsgLayout.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1 - weightSum)
    }


    //初始化横竖屏布局回调
    private fun initRoomStatusListener() {
        if (mBinding!!.liveRoomLayoutBjy == null) return
        // Installs roomStatusListener, which is the only way the room layout's full-screen, lock
        // and close controls reach this activity.
        mBinding!!.liveRoomLayoutBjy.setLiveRoomStatusListener(roomStatusListener)
    }

    private fun initBJYLiveRelativeLayout() {
        if (mBinding!!.llPcLiveMsgLayoutBjy == null) return
        // A tap in the area under the screen closes an open soft keyboard, using the same
        // hide-and-re-show check as onClickScreen.
        mBinding!!.llPcLiveMsgLayoutBjy.setUnderScreenListener {
            if (isShowKeyboard(
                    this@LivePlayBJYActivity,
                    mBinding!!.llPcLiveBottomChatBjy.getmInput()
                )
            ) {
                val imm =
                    this@LivePlayBJYActivity
                        .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(
                    mBinding!!.llPcLiveBottomChatBjy.getmInput(),
                    InputMethodManager.SHOW_FORCED
                )
                imm.hideSoftInputFromWindow(
                    mBinding!!.llPcLiveBottomChatBjy.getmInput().windowToken,
                    0
                )
            }
        }
    }

    private var cm: ConnectivityManager? = null
    private var switchNetDialog: TwoButtonDialog? = null

    /**
     * 切换网络提示dialog
     */
    fun initSwitchNet() {
        // Builds the mobile-data dialog once; mReceiver only shows or dismisses it. Confirm plays
        // the currently bound stream and leaves isPlay unchanged; cancel finishes the activity.
        switchNetDialog =
            TwoButtonDialog(this)
        switchNetDialog!!.setContent("您正在使用移动网络，若要继续学习课程，请允许使用移动网络")
        switchNetDialog!!.setNegativeBtnText("取消")
        switchNetDialog!!.setPositiveBtnText("允许")
        switchNetDialog!!.setOnClickListener(object : TwoButtonDialog.OnClickListener {
            override fun onConfirm() {
                if (mImediaModelMediaId != null && remoteVideoView != null) {
                    lpPlayer!!.playVideo(mImediaModelMediaId, remoteVideoView)
                }
            }

            override fun onCancel() {
                finish()
            }
        })
    }

    /**
     * On Wi-Fi it sets isPlay, closes the dialog and resumes the bound stream. On any other
     * connected type it reads the "wifi" preference, default false. If that preference is false,
     * the dialog is shown and the bound stream is closed, so playback waits for the user's choice.
     * A missing or unavailable network changes nothing here.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                // The ConnectivityManager is fetched lazily on the first broadcast and cached in
                // cm.
                if (cm == null) cm =
                    getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = cm!!.activeNetworkInfo
                if (networkInfo != null && networkInfo.isAvailable) {
                    // 当前网路可用
                    if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                        // WiFi网络
                        isPlay = true
                        if (switchNetDialog != null && switchNetDialog!!.isShowing) {
                            switchNetDialog!!.dismiss()
                        }
                        if (mImediaModelMediaId != null && remoteVideoView != null) {
                            lpPlayer!!.playVideo(mImediaModelMediaId, remoteVideoView)
                        }
                    } else {
                        // 数据网络
                        isPlay = SpAppUtils.getBoolean("wifi", false)
                        // When the preference is true, mobile-data playback is allowed but nothing
                        // is restarted in this branch; onResume or the class-start handler plays
                        // the stream later.
                        if (!isPlay) {
                            if (switchNetDialog != null) {
                                switchNetDialog!!.show()
                                // The close happens only inside the dialog check; initSwitchNet
                                // creates the dialog in onCreate before the receiver is
                                // registered.
                                if (mImediaModelMediaId != null) lpPlayer!!.playAVClose(
                                    mImediaModelMediaId
                                )
                            }
                            isPlay = false
                        }
                    }
                }
            }
        }
    }


    //获取传值
    fun getIntents() {
        // The "live_video_page_info" extra must be present and of type LiveRoomParameters, because
        // a missing extra makes the cast throw. Its bjyInfo fields are then handed to enterRoom.
        liveRoomParameters =
            intent.getSerializableExtra("live_video_page_info") as LiveRoomParameters
        val roomId = liveRoomParameters!!.bjyInfo.roomId
        val sign = liveRoomParameters!!.bjyInfo.sign
        val userAvatar = liveRoomParameters!!.bjyInfo.userAvatar
        // enterRoom takes every id as a String, so the numeric userId is converted here.
        val userId = liveRoomParameters!!.bjyInfo.userId.toString()
        val userName = liveRoomParameters!!.bjyInfo.userName
        val userRole = liveRoomParameters!!.bjyInfo.userRole
        enterRoom(roomId, sign, userAvatar, userId, userName, userRole)
    }

    //登录百家云，进入直播间
    private fun enterRoom(
        roomId: String, sign: String, userAvatar: String, userId: String, userName: String,
        userRole: Int
    ) {
        // The room id is parsed with toLong, so a non-numeric roomId throws NumberFormatException
        // before the SDK is called. The user type is fixed to Student.
        val model = LPSignEnterRoomModel(
            roomId.toLong(), userName, userId,
            userAvatar, 0, LPConstants.LPUserType.Student, sign
        )

        // The returned LiveRoom is stored at once, so liveRoom is set before onLaunchSuccess;
        // onInitSuccess stores the instance passed to it as well.
        liveRoom = LiveSDK.enterRoom(
            applicationContext, model,
            object : LPLaunchListener {
                override fun onLaunchSteps(step: Int, totalSteps: Int) {}
                override fun onLaunchSuccess(liveRoom: LiveRoom) {
                    onInitSuccess(liveRoom)
                }

                // Every launch error finishes the activity; code -21 also shows a toast first.
                override fun onLaunchError(lpError: LPError) {
                    Log.e("error", lpError.code.toString() + " " + lpError.message)
                    if (lpError.code.toInt() == -21) {
                        showToast("您已被禁止进入教室")
                        finish()
                    } else {
                        finish()
                    }
                }
            })
    }

    /**
     * 获取表情
     */
    fun initEmojiMap() {
        // Rebuilds the shared EmojiUtil.expressions map from the room's expressions, clearing it
        // first so earlier entries do not remain. Each expression goes in under three bracketed
        // keys. Example: name "smile", key "s1" and nameEn "smileEn" give "[smile]", "[s1]" and
        // "[smileEn]", all mapped to one url. A later expression with a colliding key overwrites
        // the earlier one. Nothing happens while liveRoom is null.
        if (liveRoom != null) {
            val iExpressionModelList = liveRoom!!.chatVM.expressions
            EmojiUtil.expressions.clear()
            for (model in iExpressionModelList) {
                EmojiUtil.expressions["[" + model.name + "]"] = model.url
                EmojiUtil.expressions["[" + model.key + "]"] = model.url
                EmojiUtil.expressions["[" + model.nameEn + "]"] = model.url
            }
        }
    }

    //观察者
    private var isSendChatForbid: Boolean? = false
    private var forbidEnterRoom: Boolean? = false
    private var users: List<IMediaModel>? = null
    /**
     * True until onInitSuccess derives it from the room's template type.
     */
    private var isVideoMain = true
    /**
     * Runs after a successful launch and builds everything that needs the room: emoji map, title,
     * views, pager pages, subscriptions and chat send handlers. initViews sets mRoot before the
     * global layout listener is attached to it. initViewPager creates the announcement component
     * that a subscription later fills. mPPTView, isVideoMain and isShowPPT are assigned only at
     * the end.
     */
    private fun onInitSuccess(liveRoom: LiveRoom) {
        this.liveRoom = liveRoom
        initEmojiMap()
        //显示房间号
        mBinding!!.liveRoomLayoutBjy.showRoomTitle(liveRoom.roomTitle)
        Log.d("liveRoom.templateType", "liveRoom.templateType" + liveRoom.templateType)
        if (mContext != null && liveRoom != null) {
            liveRoom.requestAnnouncement()//请求公告
            initViews()
            initViewPager()
            // The keyboard height provider starts on a layout pass, once the window is attached.
            // The listener stays registered, so start is also invoked on each later layout pass.
            mRoot!!.viewTreeObserver.addOnGlobalLayoutListener { keyboardHeightProvider!!.start() }
            subscribe(liveRoom)
            // Sends the typed text, clears the input and hides the keyboard. The toast is decided
            // from isSendChatForbid, which the chat-forbid subscription keeps current.
            mBinding!!.llPcLiveBottomChatBjy.chatSend.setOnClickListener {
                val chatContent: String =
                    mBinding!!.llPcLiveBottomChatBjy.getmInput().editableText.toString()
                liveRoom.chatVM.sendMessage(chatContent)
                mBinding!!.llPcLiveBottomChatBjy.getmInput().setText("")
                val imm = mContext!!.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    mBinding!!.llPcLiveBottomChatBjy.getmInput().windowToken,
                    0
                )
                if (isSendChatForbid == true) {
                    showToast("您已被禁言")
                }
            }
            // The IME send action repeats the send-button steps. Returning false marks the action
            // as not consumed.
            mBinding!!.llPcLiveBottomChatBjy.getmInput().setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    val chatContent: String =
                        mBinding!!.llPcLiveBottomChatBjy.getmInput().editableText.toString()
                    liveRoom.chatVM.sendMessage(chatContent)
                    mBinding!!.llPcLiveBottomChatBjy.getmInput().setText("")
                    val imm = mContext!!.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        mBinding!!.llPcLiveBottomChatBjy.getmInput().windowToken,
                        0
                    )
                    if (isSendChatForbid == true) {
                        showToast("您已被禁言")
                    }
                }
                false
            })

            // Joining before class starts shows the not-started state and removes the portrait
            // full-live view; the class-start subscription restores it later.
            if (!liveRoom.isClassStarted()) {//加入的时候还未开始上课显示直播未开始
                mBinding!!.liveRoomStateLayoutBjy.onStreamEnd(true, "课程还未开始哦~")
                mBinding!!.liveRoomLayoutBjy.removeLivPortraitLiveFull()
            }
            //如果已经开始上课上传学习进度
            if (liveRoom.isClassStarted()) {
                // If class is already running at join, the study timer call with 0 is made at
                // once, and AgreementController.getLearnQuestionnaire is called with the record
                // id. Later class starts get the timer call from the class-start subscription
                // instead.
                mViewModel.controlStudyProgressTimer(
                    uploadBean(),
                    0, 0, null
                )

                liveRoomParameters?.run {
                    AgreementController.getLearnQuestionnaire(
                        this@LivePlayBJYActivity,
                        this.openCourseRecordId
                    )
                }
            }
        }
        // Room errors after launch: -12 shows a toast and finishes, -1 shows an error on the state
        // overlay, and any other code is ignored.
        liveRoom.setOnLiveRoomListener { lpError ->
            when (lpError.code.toInt()) {
                -12 -> {
                    showToast("您已在另一设备进入直播间，请重新进入")
                    finish()
                }
                -1 -> {
                    mBinding!!.liveRoomStateLayoutBjy.showError("无可用网络，请检查您的网络")
                }
            }
        }
        // The PPT view is attached to the room and shown covering its box. switchView later moves
        // it between the floating window, the landscape teacher frame and the main video
        // container.
        mPPTView = PPTView(this@LivePlayBJYActivity)
        mPPTView?.attachLiveRoom(liveRoom)
        mPPTView?.setFlingEnable(true)
        mPPTView?.setPPTShowWay(LPConstants.LPPPTShowWay.SHOW_COVERED)
        // The LIVE_WALL template makes the camera the main view and shows no PPT. Every other
        // template puts the PPT in the main container and the camera in a secondary spot.
        isVideoMain =  liveRoom.templateType == LPConstants.TemplateType.LIVE_WALL
        isShowPPT = !(liveRoom.templateType == LPConstants.TemplateType.LIVE_WALL)

    }


    /**
     * Wires the tab bars, the chat-type popups, and the share, gesture and recommendation
     * controls. Both tab bars write positionIndex, so portrait and landscape agree on the current
     * tab.
     */
    private fun initViews() {
        mRoot = window.decorView.findViewById(android.R.id.content)
        mBinding!!.viewTitleTableBarBjy.setLeftViewImage(R.mipmap.icon_down, 6f)
        mBinding!!.viewLiveRightSwitchChatBjy.setLeftViewImage(R.mipmap.icon_down, 6f)
        mBinding!!.viewLiveRightSwitchChatBjy.tvTableBarNameOne?.setTextSize(14f)
        mBinding!!.viewLiveRightSwitchChatBjy.tvTableBarNameTwo?.setTextSize(14f)
        mBinding!!.viewLiveRightSwitchChatBjy.setTableBarRootHeight(
            DensityUtils.dp2px(
                this@LivePlayBJYActivity,
                40f
            ))
        // Built only for what its constructor does with this activity; the instance is not kept.
        BJYLiveBottomChatComponent(
            this@LivePlayBJYActivity
        )
        mBinding!!.viewTitleTableBarBjy.setITitleTableBarOnClick(object :
            TitleTableBarView.ITitleTableBarOnClick {
            // Tapping tab 0 while it is already selected toggles the chat-type popup with
            // animation, and any other tap closes it without animation. The pager then follows the
            // tab: from tab 0, tapping 2 hides the popup and shows the recommendation page.
            override fun onTitleTableBarOnClick(position: Int) {
                //再次点击讨论区，展开或收起聊天切换弹窗
                if (positionIndex == 0 && position == 0) {
                    if (mBinding!!.viewSwitchChatBjy != null && mBinding!!.viewSwitchChatBjy.visibility == View.VISIBLE) {
                        isShowSwitchChat(false, true)
                    } else {
                        isShowSwitchChat(true, true)
                    }
                } else {
                    isShowSwitchChat(false, false)
                }
                positionIndex = position
                mBinding!!.viewPagerBjy.setCurrentItem(positionIndex)
            }
        })
        mBinding!!.viewLiveRightSwitchChatBjy.setITitleTableBarOnClick(object :
            TitleTableBarView.ITitleTableBarOnClick {
            // The landscape bar has no pager. Tab 0 shows the full-screen chat input and hides the
            // announcement panel; any other tab does the reverse.
            override fun onTitleTableBarOnClick(position: Int) {
                if (positionIndex == 0 && position == 0) {
                    if (mBinding!!.viewFullSwitchChatBjy != null && mBinding!!.viewFullSwitchChatBjy.visibility == View.VISIBLE) {
                        isShowFullSwitchChat(false, true)
                    } else {
                        isShowFullSwitchChat(true, true)
                    }
                } else {
                    isShowFullSwitchChat(false, false)
                }
                if (position == 0) {
                    mBinding!!.viewFullAnnounceBjy.visibility = View.GONE
                    mBinding!!.llFullPushChatInputBjy.visibility = View.VISIBLE
                } else {
                    mBinding!!.viewFullAnnounceBjy.visibility = View.VISIBLE
                    mBinding!!.llFullPushChatInputBjy.visibility = View.GONE
                }
                positionIndex = position
            }
        })
        //竖屏切换弹窗
        mBinding!!.viewSwitchChatBjy.setIOnClickSwitchChatListener(object :
            SwitchChatComponent.IOnClickSwitchChatListener {
            override fun onClickSwitchChatListener(type: String) {
                // Both popups route to switchChatType, which keeps the labels and the other popup
                // in step.
                switchChatType(type)
            }
        })
        //全屏切换弹窗
        mBinding!!.viewFullSwitchChatBjy.setIOnClickSwitchChatListener(object :
            SwitchChatComponent.IOnClickSwitchChatListener {
            override fun onClickSwitchChatListener(type: String) {
                switchChatType(type)
            }
        })

        mBinding!!.flFullScreenTeachVideoBjy.setInterceptTouchEvent(true)
        // The empty click listener makes the frame clickable, so taps on the small teacher window
        // are consumed there.
        mBinding!!.flFullScreenTeachVideoBjy.setOnClickListener { }
        // Receives isVideoMain's current value; onInitSuccess assigns it from the template only
        // after initViews returns.
        mBinding!!.liveRoomLayoutBjy.init(isVideoMain)
        mBinding!!.liveRoomLayoutBjy.getmVideoShare()?.setOnClickListener {
            // Sharing needs write-storage permission. The view model builds the bitmap only when
            // the user grants it, and a denial does nothing.
            RxPermissions(this@LivePlayBJYActivity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(Consumer<Boolean> { o ->
                    if (o!!){
                        mViewModel.createBitmap(this@LivePlayBJYActivity)
                    }
                })
        }
        // Gesture taps are forwarded to the room layout; onLock turns this view's scrolling on and
        // off.
        mBinding!!.viewGestureDetectorBjy.initGestureDetectorView(this, true)
        mBinding!!.viewGestureDetectorBjy.setDetectorViewOnClick(object :
            GestureDetectorView.IGestureDetectorViewOnClick {
            override fun onIGestureDetectorViewOnClick() {
                mBinding!!.liveRoomLayoutBjy.onClickView()
            }
        })

        mBinding!!.liveRoomFullRecommendCourseLayoutBjy.mIOnRecommendCourseClose =
            object : LiveRecommendHorizontalComponent.IOnRecommendCourseClose {
                override fun onRecommendCourseClose() {
                    LiveUtils.startTranslateX(
                        mBinding!!.liveRoomFullRecommendCourseLayoutBjy,
                        false
                    )
                }
            }

        //全屏下底部显示输入框
        mBinding!!.llFullPushChatInputBjy.setOnClickListener {
            // In landscape this shows the keyboard and reveals the bottom chat bar.
            // onKeyboardHeightChanged hides the bar again once the reported height drops below 10.
            KeyboardUtils.showSoftInput(this)
            mBinding!!.llPcLiveBottomChatBjy.visibility = View.VISIBLE
            mBinding!!.llPcLiveBottomChatBjy.setSelect()
        }
    }


    /**
     * Pages are the views that initComponents adds, in that order: chat at 0, announcements at 1,
     * recommendations at 2. Orientation changes later remove and re-insert chat and announcements
     * at these indices.
     */
    fun initViewPager() {
        //初始化组件
        initComponents()
        adapter = LivePagerAdapter(mLiveInfoList)
        mBinding!!.viewPagerBjy.adapter = adapter
        mBinding!!.viewPagerBjy.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                mBinding!!.viewTitleTableBarBjy.setSelectPosition(position)
                // Selecting the recommendation page refetches the live detail, so the product
                // lists refresh.
                if (position == 2) {
                    mViewModel.getLiveDetail(liveRoomParameters!!.liveId)
                    mBinding!!.llPcLiveBottomChatBjy.visibility = View.GONE
                }
                // The bottom chat bar shows only on page 0 in portrait.
                if (position == 0 && isPortrait()) {
                    mBinding!!.llPcLiveBottomChatBjy.visibility = View.VISIBLE
                } else {
                    mBinding!!.llPcLiveBottomChatBjy.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    //观察
    fun subscribe(liveRoom: LiveRoom) {
        // Every subscription goes into compositeDisposable, which onDestroy clears. Most observe
        // on the main thread; the chat-forbid and kick-out handlers run on whatever thread their
        // observable emits on. The method ends by calling requestActiveUsers once.
        compositeDisposable!!.add(
            liveRoom.speakQueueVM
                .observableOfMediaPublish
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { iMediaModel ->
                    val mediaId = iMediaModel.mediaId
                    val isOpenCamera = iMediaModel.isVideoOn
                    isOnLiveCamera = true
                    isOpenLiveCamera = isOpenCamera
                    adjustWindowPosition()
                }
        )
        //人数
        compositeDisposable!!.add(liveRoom.onlineUserVM
            .observableOfOnLineUserCount
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { integer ->
                if (isPortrait()) {
                    mBinding!!.liveRoomLayoutBjy.removeBJYUserNum()
                } else {
                    mBinding!!.liveRoomLayoutBjy.setBJYUserNum(integer)
                }
            })
        compositeDisposable!!.add(liveRoom.observableOfIsSelfChatForbid.subscribe(object :
            Consumer<Boolean?> {
            // Stores the forbid state for the send handlers and shows a toast when it is true.
            override fun accept(isChatForbid: Boolean?) {
                if (isChatForbid == true) {
                    showToast("您已被禁言")
                }
                isSendChatForbid = isChatForbid
            }
        }))
        compositeDisposable!!.add(liveRoom.observableOfKickOut.subscribe(object : Consumer<LPError?> {
            // Being kicked out sets forbidEnterRoom, quits the room and finishes the activity;
            // onDestroy still runs its own teardown afterwards.
            override fun accept(errorCode: LPError?) {
                showToast("您被踢出直播间")
                forbidEnterRoom = true
                liveRoom.quitRoom()
                finish()
            }
        }))
        compositeDisposable!!.add(
            liveRoom.observableOfClassStart
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Class start restores the portrait live view, clears the state overlay, makes
                    // the study timer call with 0 and resumes the bound stream if there is one.
                    mBinding!!.liveRoomLayoutBjy.setLivPortraitLiveFull()
                    mBinding!!.liveRoomStateLayoutBjy.onStreamStart()
                    mViewModel.controlStudyProgressTimer(
                        uploadBean(),
                        0, 0, null
                    )
                    if (mImediaModelMediaId != null && remoteVideoView != null) {
                        lpPlayer!!.playVideo(mImediaModelMediaId, remoteVideoView)
                    }
                }
        )
        compositeDisposable!!.add(
            liveRoom.observableOfClassEnd
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Class end shows the ended state, closes the bound stream and makes the timer
                    // call with 5, the same call onPause makes.
                    mBinding!!.liveRoomStateLayoutBjy.onStreamEnd(true, "直播已结束")
                    if (mImediaModelMediaId != null) lpPlayer!!.playAVClose(mImediaModelMediaId)
                    mViewModel.controlStudyProgressTimer(uploadBean(), 5, 0, null)
                }
        )
        compositeDisposable!!.add(
            liveRoom.observableOfUserIn.observeOn(AndroidSchedulers.mainThread())
                .subscribe { lpUserModel -> }
        )
        compositeDisposable!!.add(
            liveRoom.onlineUserVM.observableOfUserOut
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { lpUserModel -> }
        )
        // The announcement text is the content followed directly by the link, with nothing between
        // them. The safe calls skip the update until the announcement component exists.
        compositeDisposable!!.add(liveRoom.observableOfAnnouncementChange.observeOn(AndroidSchedulers.mainThread())
            .subscribe { iAnnouncementModel ->
                mBJYAnnounceLayoutNew?.announceLayout?.setAnnounce(iAnnouncementModel.content
                            + iAnnouncementModel.link) })

        //添加远端视频View
        compositeDisposable!!.add(
            liveRoom.speakQueueVM
                .observableOfActiveUsers
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { iMediaModels: List<IMediaModel> ->
                    if (iMediaModels.size != 0) {
                        // Each MainCamera entry replaces the video view. The old view is detached,
                        // a new one is created, which also sets lpPlayer, and that stream is
                        // played into it. If a list holds several MainCamera entries, the last one
                        // stays bound. Other source types and empty lists change nothing.
                        for (iMediaModel in iMediaModels) {
                            if (iMediaModel.mediaSourceType == LPConstants.MediaSourceType.MainCamera) {
                                (remoteVideoView?.parent as? ViewGroup)?.removeView(remoteVideoView)
                                remoteVideoView = initRemoteVideoView()
                                lpPlayer!!.playVideo(iMediaModel.mediaId, remoteVideoView)
                                mImediaModelMediaId = iMediaModel.mediaId
                                val isOpenCamera = iMediaModel.isVideoOn
                                isOnLiveCamera = true
                                isOpenLiveCamera = isOpenCamera
                                adjustWindowPosition()
                                switchView(isVideoMain)
                            }
                        }
                    }
                }
        )

        //主动请求上麦列表
        liveRoom.speakQueueVM.requestActiveUsers()
    }

    /**
     * Creates a texture-backed video view that fills its box. Because lpPlayer is assigned here,
     * it stays null until the first main-camera stream arrives. liveRoom must be set.
     */
    private fun initRemoteVideoView(): LPVideoView {
        val videoView = LPVideoView(mContext!!)
        videoView.setViewType(LPConstants.LPVideoViewType.TEXTURE_VIEW)
        videoView.setAspectRatio(LPConstants.LPAspectRatio.Fill)
        lpPlayer = liveRoom!!.player
        return videoView
    }

    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        // In landscape, a height under 10 hides the bottom chat bar that the full-screen input
        // placeholder revealed.
        if (height < 10 && !isPortrait()) {
            mBinding!!.llPcLiveBottomChatBjy.visibility = View.GONE
        }
    }

    /**
     * Back does nothing while the room layout is locked. In landscape the layout gets the press
     * first; if it does not handle it, the screen returns to portrait. In portrait, showExitTips
     * finishes the activity.
     */
    override fun onBackPressed() {
        if (!isPortrait() && !mBinding!!.liveRoomLayoutBjy
                .isLock
        ) {
            if (!mBinding!!.liveRoomLayoutBjy.onBackPressed()) {
                quitFullScreen()
            }
        } else if (!mBinding!!.liveRoomLayoutBjy.isLock) {
            showExitTips()
        }
    }

    /**
     * Only requests portrait and shows the message area; the rest of the switch happens in
     * onConfigurationChanged.
     */
    private fun quitFullScreen() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mBinding!!.llPcLiveMsgLayoutBjy.visibility = View.VISIBLE
    }

    /**
     * The side panels, status bar and barrage are set first. Then switchFullChat and
     * switchFullAnnounce move the components, adjustWindowPosition places the videos, and the
     * portrait pager returns to lastIndex. Example: on page 2 in portrait, rotating to landscape
     * saves lastIndex 2 and shows page 0; rotating back re-inserts the components and selects page
     * 2 again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //全屏状态切换全屏聊天
            isShowSwitchChat(false, false)
            mBinding!!.llFullScreenRightBjy.visibility = View.VISIBLE

            //全屏状态,点击讨论折叠
            mBinding!!.viewLiveRightSwitchChatBjy.setSelectPosition(0)
            mBinding!!.llFullPushChatInputBjy.visibility = View.VISIBLE
            mBinding!!.viewFullAnnounceBjy.visibility = View.GONE


            setFullScreen()
            val messageBarrage =
                mBJYLiveChatComponent?.getViewMarge()
            if (messageBarrage != null) {
                messageBarrage.visibility = View.GONE
            }
        } else {
            //竖屏状态,切换是否讨论区切换老师
            isShowFullSwitchChat(false, false)
            mBinding!!.llFullScreenRightBjy.visibility = View.GONE
            LiveUtils.startTranslateX(mBinding!!.liveRoomFullRecommendCourseLayoutBjy, false)
            // Portrait restores visible system UI and the black status bar that setFullScreen
            // replaced.
            window.decorView.systemUiVisibility = getSystemUiVisibility(false)
            setStatusBar(R.color.black, false)
            val messageBarrage =
                mBJYLiveChatComponent?.getViewMarge()
            if (messageBarrage != null) {
                messageBarrage.visibility = View.VISIBLE
            }
        }


        switchFullChat()
        switchFullAnnounce()//判断是否切换公告组件
        adjustWindowPosition()

        //切回竖屏时恢复之前选中的页面
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (lastIndex != null && mBinding!!.viewPagerBjy != null) {
                mBinding!!.viewPagerBjy.currentItem = lastIndex!!
            }
        }
    }


    /**
     * Hides the status and navigation bars with sticky immersive mode and a transparent status
     * bar. On Android P and later the window extends into the display cutout on short edges. The
     * root layout's insets listener then sets the top layout's margins to zero whenever a cutout
     * is present and consumes the stable insets.
     */
    fun setFullScreen() {
        // 透明状态栏，沉浸式全屏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
            //刘海屏下清除顶部布局的边距
            mBinding!!
                .llRootLayoutBjy
                .setOnApplyWindowInsetsListener { v, insets ->
                    val cutout = insets.displayCutout
                    if (cutout != null) {
                        val left = cutout.safeInsetLeft
                        val top = cutout.safeInsetTop
                        val right = cutout.safeInsetRight
                        val bottom = cutout.safeInsetBottom
                        val p = mBinding!!.rlPcLiveTopLayoutBjy
                            .layoutParams as LinearLayout.LayoutParams
                        p.setMargins(0, 0, 0, 0)
                    }
                    insets.consumeStableInsets()
                }
        }
    }

    //切换公告窗口
    fun switchFullAnnounce() {
        // Resets the pager to page 0 and removes the announcement component from both containers.
        // It then re-inserts it into the pager at index 1 in portrait, or into the landscape
        // panel. Any exception is swallowed, so the rest of the rotation handling still runs.
        try {
            //全屏需要联动下，将viewpager切换回第一页，然后在切换到全屏公告界面
            if (mBinding!!.viewPagerBjy != null) {
                mBinding!!.viewPagerBjy.currentItem = 0
            }
            mBinding!!.viewFullAnnounceBjy.removeAllViews()
            mBinding!!.viewPagerBjy.removeView(mBJYAnnounceLayoutNew)
            if (isPortrait()) {
                mBinding!!.viewPagerBjy.addView(mBJYAnnounceLayoutNew, 1)
            } else {
                mBinding!!.viewFullAnnounceBjy.addView(mBJYAnnounceLayoutNew)
            }
        } catch (e: Exception) {
        }
    }

    //调整老师窗口-展示ppt和老师摄像画面
    fun adjustWindowPosition() {
        // switchView runs inside try/catch because it dereferences remoteVideoView and mPPTView
        // with !!. Before the first main-camera stream the exception is only logged, and the
        // visibility logic below still runs.
        try {
            switchView(isVideoMain)
        } catch (e: Exception) {
            Log.d("qiehuanwindow", "qiehuanwindow$e")
        }
        mLiveFloatingView?.onConfigurationChanged(resources.configuration.orientation)
        // Runs only after a camera event. Camera on: portrait shows the floating window, a room
        // without PPT dismisses it, and the teacher name is hidden. Camera off: the floating
        // window and teacher frame are hidden and the name is shown.
        if (isOnLiveCamera) {
            if (isOpenLiveCamera) {
                if (isPortrait()) {
                    mLiveFloatingView!!.show()
                }
                if (!isShowPPT) {
                    mLiveFloatingView!!.dismiss()
                }

                // Landscape without PPT, the LIVE_WALL case, hides the small teacher frame,
                // because the camera is already the main view.
                if (!isPortrait() && !isShowPPT) {
                    mBinding!!.flFullScreenTeachVideoBjy.visibility =
                        View.GONE
                    mBinding!!.tvLiveTeacherNameBjy.visibility = View.GONE
                } else {
                    mBinding!!.flFullScreenTeachVideoBjy.visibility =
                        View.VISIBLE
                    mBinding!!.tvLiveTeacherNameBjy.visibility =
                        View.GONE
                }
            } else {
                mLiveFloatingView!!.dismiss()
                mBinding!!.flFullScreenTeachVideoBjy.visibility =
                    View.GONE
                mBinding!!.tvLiveTeacherNameBjy.visibility = View.VISIBLE
            }
        }
    }


    //切换聊天窗口
    fun switchFullChat() {
        // In landscape the current pager page is saved to lastIndex before the reset to page 0
        // would lose it.
        if (!isPortrait()) {
            lastIndex = mBinding!!.viewPagerBjy?.currentItem
        }
        // Same move as switchFullAnnounce, but for the chat: into the pager at index 0 in
        // portrait, or into the landscape right panel, with the bottom chat bar toggled to match.
        // Afterwards the chat scrolls to its newest message, and any exception is swallowed.
        try {
            //全屏需要联动下，将viewpager切换回第一页，然后在切换到全屏聊天界面
            if (mBinding!!.viewPagerBjy != null) {
                mBinding!!.viewPagerBjy.currentItem = 0
            }
            mBinding!!.llFullScreenRightChatBjy.removeAllViews()
            mBinding!!.viewPagerBjy.removeView(mBJYLiveChatComponent)
            if (isPortrait()) {
                mBinding!!.llPcLiveBottomChatBjy.visibility = View.VISIBLE

                mBinding!!.viewPagerBjy.addView(mBJYLiveChatComponent, 0)
            } else {
                mBinding!!.llFullScreenRightChatBjy.addView(mBJYLiveChatComponent)
                mBinding!!.llPcLiveBottomChatBjy.visibility = View.GONE
            }
            if (mBJYLiveChatComponent != null) {
                mBJYLiveChatComponent!!.scrollBottom()
            }
        } catch (e: Exception) {
        }
    }

    //上课后方法调用,交换老师摄像头和PPTView视频
    fun switchView(isVideoMain: Boolean) {
        // Detaches both views from their parents, then re-adds them according to isVideoMain,
        // isShowPPT, orientation and camera state; remoteVideoView and mPPTView must both be
        // non-null. Example: a non-LIVE_WALL room in portrait, after class start with the camera
        // on, puts the video in the floating window and the PPT in the main container. In
        // landscape the floating window is dismissed and the video goes into the teacher frame.
        this.isVideoMain = isVideoMain
        val childLPVideoView = remoteVideoView
        val childPPT = mPPTView
        if (childLPVideoView!!.parent != null) {
            (childLPVideoView.parent as ViewGroup).removeView(childLPVideoView)
        }
        if (childPPT!!.parent != null) {
            (childPPT.parent as ViewGroup).removeView(childPPT)
        }
        // Sets the teacher frame from isShowPPT first; the branches below may override it.
        isShowTeach(isShowPPT)
        if (isVideoMain == true) {
            if (isShowPPT) {
                if (ScreenUtils.isPortrait()) {
                    if (mLiveFloatingView != null) {
                        mLiveFloatingView!!.addView(childPPT)
                    }
                    mLiveFloatingView?.show()
                } else {
                    if (mLiveFloatingView != null && mLiveFloatingView!!.isShowing) {
                        mLiveFloatingView!!.dismiss()
                    }
                    // In landscape the PPT shrinks into the teacher frame, sized by
                    // minPPtViewLayout, with hidePageView applied.
                    mBinding!!.flFullScreenTeachVideoBjy.addView(childPPT)
                    minPPtViewLayout(mBinding!!.flFullScreenTeachVideoBjy)
                    childPPT.setPPTShowWay(LPConstants.LPPPTShowWay.SHOW_COVERED)
                    childPPT.hidePageView()
                }
            } else {
                // A LIVE_WALL room (isVideoMain true, isShowPPT false) dismisses the floating
                // window, hides the frame and puts the video in the main container.
                if (mLiveFloatingView != null) {
                    mLiveFloatingView!!.dismiss()
                }
                mBinding!!.flFullScreenTeachVideoBjy.visibility = View.GONE
            }
            mBinding!!.rlVideoContainerBjy.addView(childLPVideoView)
        } else {
            //如果是PPT显示状态下切换，需要把视频显示重新加入到浮窗中
            if (ScreenUtils.isPortrait()) {
                // Before class starts, the portrait floating window stays closed even if a camera
                // is known.
                if (!liveRoom!!.isClassStarted) {
                    if (mLiveFloatingView != null) {
                        mLiveFloatingView!!.dismiss()
                    }
                } else {
                    if (isOpenLiveCamera) {
                        if (mLiveFloatingView != null) {
                            mLiveFloatingView!!.addView(childLPVideoView)
                        }
                        mLiveFloatingView?.show()
                    } else {
                        if (mLiveFloatingView != null) {
                            mLiveFloatingView!!.dismiss()
                        }
                    }
                }
            } else {
                if (mLiveFloatingView != null && mLiveFloatingView!!.isShowing) {
                    mLiveFloatingView!!.dismiss()
                }
                if (isOpenLiveCamera) {
                    mBinding!!.flFullScreenTeachVideoBjy.addView(childLPVideoView)
                } else {
                    mBinding!!.flFullScreenTeachVideoBjy.visibility = View.GONE
                    mBinding!!.tvLiveTeacherNameBjy.visibility = View.VISIBLE
                }
            }
            mBinding!!.rlVideoContainerBjy.addView(childPPT)
            childPPT.setPPTShowWay(LPConstants.LPPPTShowWay.SHOW_COVERED)
            childPPT.hidePageView()
        }
    }

    /**
     * Sets only the height, to a quarter of the screen height times 9/16. Example: a screen height
     * of 2340 gives 2340*2/8.0 = 585.0, then 585*9/16 = 329.06, so the view becomes 329 px tall.
     * The value named width is the one applied as the height, and the view's width is left as it
     * is.
     */
    fun minPPtViewLayout(view: View) {
        val height = ScreenUtil.getInstance(this@LivePlayBJYActivity).screenHeight * 2 / 8.0
        val width = height * 9 / 16
        val p = view.layoutParams
        p.height = width.toInt()
        view.layoutParams = p
    }

    /**
     * Portrait pager page saved by switchFullChat on entering landscape and restored by
     * onConfigurationChanged on the return to portrait; it starts at 0.
     */
    private var lastIndex: Int? = 0

    //切换老师窗口
    fun switchChatType(type: String) {
        // ALL sets both tab labels to the discussion title and calls switchType(false); any other
        // type sets the teacher title and calls switchType(true). Both popups are given the type
        // so they stay in sync, and the popup for the current orientation closes with animation.
        if (type == SwitchChatComponent.SWIT_CHCHAT_TYPE_ALL) {
            mBinding!!.viewTitleTableBarBjy?.tvTableBarNameOne!!.setText("讨论区")
            mBinding!!.viewLiveRightSwitchChatBjy?.tvTableBarNameOne?.setText("讨论区")
            if (mBJYLiveChatComponent != null) {
                mBJYLiveChatComponent!!.switchType(false)
            }
        } else {
            mBinding!!.viewTitleTableBarBjy?.tvTableBarNameOne!!.setText("老师")
            mBinding!!.viewLiveRightSwitchChatBjy?.tvTableBarNameOne?.setText("老师")
            if (mBJYLiveChatComponent != null) {
                mBJYLiveChatComponent!!.switchType(true)
            }
        }
        mBinding!!.viewSwitchChatBjy.setOnClickViewType(type)
        mBinding!!.viewFullSwitchChatBjy.setOnClickViewType(type)
        if (isPortrait()) {
            isShowSwitchChat(false, true)
        } else {
            isShowFullSwitchChat(false, true)
        }
    }

    fun isPortrait(): Boolean {
        // Anything not landscape, including an undefined orientation, counts as portrait. It reads
        // the application context's configuration, while switchView uses ScreenUtils.isPortrait.
        return if (applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) false else true
    }

    fun isShowTeach(isShow: Boolean) {
        // Exactly one of the teacher video frame and the teacher name label is visible after the
        // call.
        if (isShow) {
            mBinding!!.flFullScreenTeachVideoBjy.visibility = View.VISIBLE
            mBinding!!.tvLiveTeacherNameBjy.visibility = View.GONE
        } else {
            mBinding!!.flFullScreenTeachVideoBjy.visibility = View.GONE
            mBinding!!.tvLiveTeacherNameBjy.visibility = View.VISIBLE
        }
    }

    fun isShowSwitchChat(isShow: Boolean, isAnim: Boolean) {
        // Showing sets the up arrow and makes the portrait popup visible, optionally animating it
        // in. Hiding sets the down arrow and either animates the popup out or, without animation,
        // cancels any running animation and hides it at once; rotation uses the second path.
        if (isShow) {
            mBinding!!.viewTitleTableBarBjy.setLeftViewImage(R.mipmap.icon_top, 6f)
            mBinding!!.viewSwitchChatBjy.visibility = View.VISIBLE
            if (isAnim) {
                AnimUtil.executeAnimation(true, mBinding!!.viewSwitchChatBjy)
            }
        } else {
            mBinding!!.viewTitleTableBarBjy.setLeftViewImage(R.mipmap.icon_down, 6f)
            if (isAnim) {
                AnimUtil.executeAnimation(false, mBinding!!.viewSwitchChatBjy)
            } else {
                mBinding!!.viewSwitchChatBjy.clearAnimation()
                mBinding!!.viewSwitchChatBjy.visibility = View.GONE
            }
        }
    }

    fun isShowFullSwitchChat(isShow: Boolean = false, isAnim: Boolean = false) {
        // Works like isShowSwitchChat, but on the landscape popup and tab bar. Both arguments
        // default to false, so a call with no arguments hides the popup at once.
        if (isShow) {
            mBinding!!.viewLiveRightSwitchChatBjy.setLeftViewImage(R.mipmap.icon_top, 6f)
            mBinding!!.viewFullSwitchChatBjy.visibility = View.VISIBLE
            if (isAnim) {
                AnimUtil.executeAnimation(true, mBinding!!.viewFullSwitchChatBjy)
            }
        } else {
            mBinding!!.viewLiveRightSwitchChatBjy.setLeftViewImage(R.mipmap.icon_down, 6f)
            if (isAnim) {
                AnimUtil.executeAnimation(false, mBinding!!.viewFullSwitchChatBjy)
            } else {
                mBinding!!.viewFullSwitchChatBjy.clearAnimation()
                mBinding!!.viewFullSwitchChatBjy.visibility = View.GONE
            }
        }
    }

    //软键盘是否已弹出：能隐藏成功说明已弹出，随后重新显示
    fun isShowKeyboard(context: Context, v: View): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val windowToken = v.windowToken
        var isShow = false
        if (imm.hideSoftInputFromWindow(windowToken, 0)) {
            imm.showSoftInput(v, 0)
            isShow = true
        }
        return isShow
    }

    private fun initComponents() {
        // The add order fixes the pager indices: chat 0, announcements 1, recommendations 2. The
        // teacher frame gets the same height that minPPtViewLayout computes.
        initChatLayout()
        initAnnounceLayout()
        initLiveRecommendLayout()
        val height =
            ScreenUtil.getInstance(this@LivePlayBJYActivity).screenHeight * 2 / 8.0
        val width = height * 9 / 16
        val p = mBinding!!.flFullScreenTeachVideoBjy
            .layoutParams
        p.height = width.toInt()
        mBinding!!.flFullScreenTeachVideoBjy.layoutParams = p
    }

    private fun initLiveRecommendLayout() {
        mLiveRecommendComponent =
            LiveRecommendComponent(this@LivePlayBJYActivity)
        mLiveInfoList!!.add(mLiveRecommendComponent!!)
    }


    private fun initAnnounceLayout() {
        mBJYAnnounceLayoutNew =
            BJYAnnounceLayoutNew(this)
        mLiveInfoList!!.add(mBJYAnnounceLayoutNew!!)
        // Announcement link taps open the common web view with an empty title.
        mBJYAnnounceLayoutNew?.announceLayout!!.setIAnnounceLayoutClickListener { link ->
            WebServiceARouterTurn.getWebService()
                .goToCommonWebviewActivity(this@LivePlayBJYActivity, "", link)
        }
    }

    private fun initChatLayout() {
        mBJYLiveChatComponent =
            BJYLiveChatComponent(this)
        mLiveInfoList!!.add(mBJYLiveChatComponent!!)
        // content_image opens the image detail screen with the url as imageUrl. content_url opens
        // the link in the web view and then leaves full screen. Null data and any other type are
        // ignored.
        mBJYLiveChatComponent!!.setOnChatComponentClickListener { data ->
            if (data == null)
                return@setOnChatComponentClickListener
            val type = data.getString("type")
            if ("content_image" == type) {
                val intent = Intent(this@LivePlayBJYActivity, ImageDetailsActivity::class.java)
                intent.putExtra(
                    "imageUrl",
                    data.getString("url")
                )
                startActivity(intent)
            } else if ("content_url" == type) {
                val uri = Uri.parse(data.getString("url"))
                WebServiceARouterTurn.getWebService()
                    .goToCommonWebviewActivity(this@LivePlayBJYActivity, "", uri.toString())
                quitFullScreen()
            }
        }
    }

    /**
     * Only finishes the activity; no confirmation is shown.
     */
    private fun showExitTips() {
        finish()
    }


    private var isLiveFinish: Boolean = false

    override fun onResume() {
        super.onResume()
        // Keyboard observers are added here and cleared in onPause, so the bottom chat bar and
        // this activity get heights only while resumed.
        keyboardHeightProvider!!.addKeyboardHeightObserver(mBinding!!.llPcLiveBottomChatBjy)
        keyboardHeightProvider!!.addKeyboardHeightObserver(this)
        // The stream is replayed only when isPlay allows it. The timer call with 0 is repeated if
        // class is running, which needs liveRoom as assigned in onCreate.
        if (isPlay) {
            if (mImediaModelMediaId != null && remoteVideoView != null) {
                lpPlayer!!.playVideo(mImediaModelMediaId, remoteVideoView)
            }
        }
        if (liveRoom!!.isClassStarted) {
            mViewModel.controlStudyProgressTimer(
                uploadBean(),
                0, 0, null
            )
        }
    }


    override fun onPause() {
        super.onPause()
        // Mirrors onResume: the timer call with 5, the keyboard observers cleared, and the bound
        // stream closed.
        mViewModel.controlStudyProgressTimer(uploadBean(), 5, 0, null)
        keyboardHeightProvider!!.clearObserver()
        //暂停播放
        if (mImediaModelMediaId != null) lpPlayer!!.playAVClose(mImediaModelMediaId)
    }

    override fun onDestroy() {
        // Teardown order: keyboard provider, floating window, subscriptions, then the room itself,
        // then the network receiver, all before super.onDestroy. Clearing the subscriptions before
        // quitRoom keeps their handlers from running against a room being shut down.
        keyboardHeightProvider!!.close()
        mLiveFloatingView!!.dismiss()
        compositeDisposable!!.clear()
        liveRoom!!.quitRoom()
        liveRoom = null
        unregisterReceiver(mReceiver)
        super.onDestroy()

        //关闭已开启的视频
        if (users == null) return
        if (!users!!.isEmpty()) {
            for (mediaModel in users!!) {
                lpPlayer!!.playAVClose(mediaModel.mediaId)
            }
        }
        mViewModel.controlStudyProgressTimer(uploadBean(), 5, 0, null)
    }

    fun uploadBean(): VideoStudyRecord {
        // Builds a new record on each call from liveRoomParameters, so getIntents must have run.
        // Position and total time are fixed at 0 and sourceType at 2.
        val videoRecord = VideoStudyRecord()
        videoRecord.userProductId = liveRoomParameters!!.openCourseRecordId
        videoRecord.productId = liveRoomParameters!!.productId
        videoRecord.productSkuId = liveRoomParameters!!.productSkuId
        videoRecord.curriculumId = liveRoomParameters!!.curriculumId
        videoRecord.chapterId = liveRoomParameters!!.chapterId
        videoRecord.chapterName = liveRoomParameters!!.liveName
        videoRecord.position = 0
        videoRecord.videoTotalTime = 0
        videoRecord.sourceType = 2
        return videoRecord
    }


    //课程详情返回
    fun onSuccessLiveDetail(liveDetail: LiveDetail) {
        // A non-empty packageList requests products together with packages and the course list,
        // which is empty when courseVOList is null. Otherwise only products are requested.
        if (!TextUtils.isEmpty(liveDetail.packageList)) {
            mViewModel.getProductAndPackageList(
                liveDetail.productList,
                liveDetail.packageList,
                liveDetail.courseVOList ?: arrayListOf()
            )
        } else {
            mViewModel.getProductList(liveDetail.productList)
        }
        // The ad image appears only when imagesH5 is non-empty. A click records an analytics event
        // with the room id and the detail id, then opens the ad.
        if (!TextUtils.isEmpty(liveDetail.imagesH5)) {
            mBinding!!.ivAdvertisementBjy.visibility =View.VISIBLE
            mBinding!!.ivAdvertisementBjy.setOnClickListener {
                ArkGIOUtils.adClick(
                    "直播间广告图",
                    ArkGIOUtils.livepage,
                    liveRoomParameters!!.roomId,
                    "",
                    liveDetail.id.toString(),
                    "",
                    "",
                    AdvertisementHelper.getAdvertisementStr(liveDetail)
                )
                AdvertisementHelper.openAdvertisement(this@LivePlayBJYActivity, liveDetail)

            }
            mBinding!!.ivAdvertisementBjy.loadImage(this, liveDetail.imagesH5)
        }
        // The floating window is told whether an ad is shown before it recomputes its portrait
        // position.
        if (mLiveFloatingView != null) {
            mLiveFloatingView!!.setIsAdvertisement(!TextUtils.isEmpty(liveDetail.imagesH5))
            mLiveFloatingView!!.setPortraitTranslation()
        }
        mBinding!!.tvLiveTeacherNameBjy.text = liveDetail.teacherName
    }


    fun onSuccessProductDetailList(productDetailList: List<MultiItemEntity>) {
        //横屏和竖屏数据是一样的,
        if (mLiveRecommendComponent != null) {
            // The same list feeds both the portrait recommendation page and the landscape panel;
            // liveRoom must be set because its roomId is passed along.
            mLiveRecommendComponent!!.setProductListData(
                productDetailList,
                roomId = liveRoom!!.roomId.toString()
            )
        }
        mBinding!!.liveRoomFullRecommendCourseLayoutBjy.setRecommendComponentData(
            productDetailList,
            roomId = liveRoom!!.roomId.toString()
        )
    }

    fun getSystemUiVisibility(isFull: Boolean): Int {
        // true gives the immersive hide flags and false gives plain visible UI;
        // onConfigurationChanged calls it only with false.
        return if (isFull) View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY else View.SYSTEM_UI_FLAG_VISIBLE
    }

}
