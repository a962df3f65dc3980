/*
 * Runs a live-class viewing screen. It reads LiveRoomParameters from the launching intent, asks
 * LivingVideoViewModel for live detail, room info, product and course data, and renders each
 * result through the observers wired in initViewObservable. The video, document, chat,
 * announcement and RTC views are built once in initComponents. They are then moved between the
 * portrait ViewPager, the landscape side panel, a FloatingPopupWindow, the picture-in-picture root
 * and a FloatingX window as orientation, stream and camera state change. Shared flags such as
 * isPortrait, isStreamStart, isVideoMain and isEnterPipModel decide each view's parent, so they
 * are set before setConfiguration, adjustWindowPosition or switchView runs. A recommendation
 * pop-up is driven by a keyed state map and a coroutine that hides it after 4 seconds and shows it
 * again 30 seconds later.
 */
package com.obdevik.living

import android.Manifest
import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.util.Rational
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager

import com.baijiayun.glide.Glide
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ccvideo.BR
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.controller.AgreementController
import com.obdevik.ccvideo.databinding.ActivityLivePlayBinding
import com.obdevik.ccvideo.helper.LiveVideoLoginHelper
import com.obdevik.ccvideo.model.LiveInfo
import com.obdevik.tk.TkImageDetailsActivity as ImageDetailsActivity
import com.obdevik.ccvideo.video.LiveFloatManager
import com.obdevik.ccvideo.view.PlayMorePopupWindow
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.bean.event.EnterTaskFinish
import com.obdevik.common.bean.reommend.AlertRecommend
import com.obdevik.common.bean.reommend.LiveDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.RecommendReceiveCoupon
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.gio.GioVideoUtils
import com.obdevik.common.helper.AddGroupHelper
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.iservice.ShareServiceARouter
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.listener.ShareResultCallBack
import com.obdevik.common.utils.AnimUtil
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ScreenUtil
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.ThreadUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.database.entity.study.VideoStudyRecord
import com.obdevik.livemodule.live.DWLiveCoreHandler
import com.obdevik.livemodule.live.DWLiveRTCListener
import com.obdevik.livemodule.live.DWLiveRTCOpenListener
import com.obdevik.livemodule.live.ILiveStartEndListener
import com.obdevik.livemodule.live.chat.KeyboardHeightObserver
import com.obdevik.livemodule.live.chat.KeyboardHeightProvider
import com.obdevik.livemodule.live.chat.LiveChatComponent
import com.obdevik.livemodule.live.doc.LiveDocComponent
import com.obdevik.livemodule.live.function.FunctionCallBack
import com.obdevik.livemodule.live.function.FunctionHandler
import com.obdevik.livemodule.live.morefunction.AnnounceLayoutNew
import com.obdevik.livemodule.live.morefunction.rtc.RTCVideoLayout
import com.obdevik.livemodule.live.room.LiveRoomLayout
import com.obdevik.livemodule.live.room.RotationObserver
import com.obdevik.livemodule.live.room.SensorOrientationManger
import com.obdevik.livemodule.live.video.LiveVideoView
import com.obdevik.livemodule.utils.AppPhoneStateListener
import com.obdevik.living.adapter.LivePagerAdapter
import com.obdevik.living.interf.LiveEnterPipListener
import com.obdevik.living.view.FloatingPopupWindow
import com.obdevik.living.view.GestureDetectorView
import com.obdevik.living.view.LiveCouponHorizontalComponent
import com.obdevik.living.view.LiveFormDialogFragment
import com.obdevik.living.view.SwitchChatComponent
import com.obdevik.living.view.VerticalLiveRecommendPop
import com.obdevik.network.cookie.GlobalConfig
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.ixnotix.commonui.tablebar.TitleTableBarView
import com.petterp.floatingx.FloatingX
import com.qh.tool.glide.GlideUtils
import com.qh.tool.glide.loadImage
import com.qh.tool.log.QHLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description 直播主页面
 **/
class LivePlayActivity : BaseMvvmDataBindingActivity<ActivityLivePlayBinding, LivingVideoViewModel>(),
    KeyboardHeightObserver, View.OnClickListener, DWLiveRTCOpenListener, DWLiveRTCListener {
    /**
     * Created in initAnnounceLayout and moved by switchFullAnnounce between page index 1 of the
     * ViewPager (portrait) and viewFullAnnounce (landscape).
     */
    var mAnnounceLayoutNew: AnnounceLayoutNew? = null
    /**
     * Exists only when DWLiveCoreHandler reports a PDF view; switchView dereferences it with !!,
     * so switchView is reached only through the hasPdfView branch of adjustWindowPosition.
     */
    var mDocLayout: LiveDocComponent? = null
    /**
     * Created in initViews, which onCreate calls before initViewPager, because initVideoLayout and
     * initRtcLayout add views to it with !!.
     */
    var mLiveFloatingView: FloatingPopupWindow? = null
    private var mLiveDetail: LiveDetail? = null

    /** 产品详情  */
    var mProductDetail: ProductDetail? = null

    /** 浏览开始时间  */
    private var mBrowsingDuration: Long = 0
    /**
     * Set by onLiveEnd after upLoadEndLive has run; together with isLiveStart it stops the
     * end-of-study report from being sent a second time after the stream has ended.
     */
    private var isLiveFinish = false
    /**
     * Handles interactive functions such as quizzes and votes; onResume gives it the root view and
     * onPause removes it again.
     */
    var mFunctionHandler: FunctionHandler? = null
    private var mCourseDetailInfo: CourseDetailInfo? = null
    /**
     * The window's content root; it is used for the keyboard layout listener, the chat pop views
     * and the function handler.
     */
    var mRoot: View? = null
    var playMorePopupWindow: PlayMorePopupWindow? = null
    var mOrientationManger: SensorOrientationManger? = null
    var mRotationObserver: RotationObserver? = null
    var mHandler: Handler? = null
    /**
     * Last tab tapped in either title bar; tapping tab 0 while it is already 0 toggles the
     * chat-type drop-down instead of only switching pages.
     */
    private var positionIndex = 0
    /**
     * Guard for selfDestroy, which runs from onPause when finishing and again from onDestroy; a
     * second unregisterReceiver on the same receiver would throw IllegalArgumentException.
     */
    private var isDestroyed = false
    /**
     * Written by the connectivity receiver: true on Wi-Fi, or on mobile data when the "wifi"
     * preference allows it. It gates the start() calls in onCreate, onResume and onStop.
     */
    private var isPlay = false

    /**
     * Last camera state reported by onLiveCamera; adjustWindowPosition uses it to show or hide the
     * teacher window.
     */
    private var isOpenLiveCamera = false
    /**
     * Becomes true on the first camera report, so adjustWindowPosition only overrides the teacher
     * window's visibility after the stream has said whether the camera is on.
     */
    private var isOnLiveCamera = false
    /**
     * adjustWindowPosition returns at once while this is false, so window placement waits for
     * onStreamStart and stops again after onStreamEnd.
     */
    private var isStreamStart = false
    /**
     * Mirrors the picture-in-picture state. While it is true, setConfiguration does nothing,
     * special effects are off and livePopRecommend does not show the pop-up.
     */
    private var isEnterPipModel = false

    /** 是否是视频主画面  */
    private var isVideoMain = false

    /** 是否投票环节  */
    private var isVote = false

    /**
     * Coupon and course bottom sheet; a new one is built on each tap of broadcastCoupon and
     * dismissed when the screen turns landscape.
     */
    var fragment: MyBottomSheetDialogFragment? = null
    var adapter: LivePagerAdapter? = null
    var liveRoomParameters: LiveRoomParameters? = null
    var mLiveVideoView: LiveVideoView? = null
    var mChatLayout: LiveChatComponent? = null
    private var keyboardHeightProvider: KeyboardHeightProvider? = null
    private var cm: ConnectivityManager? = null
    private var switchNetDialog: TwoButtonDialog? = null
    /**
     * True from the first onLiveStart until upLoadEndLive, which marks one open study-time
     * session.
     */
    private var isLiveStart = false
    /**
     * Set once and never cleared in this class, so the play analytics event in onLivePlaying fires
     * at most once per activity instance.
     */
    private var isLivePlaying = false
    /**
     * Set when the add-teacher button is tapped, so the next community info response shows the
     * dialog; it is then cleared.
     */
    var isLiveShowCommunityInfo = false
    /**
     * Orientation captured when entering picture-in-picture; onPictureInPictureModeChanged
     * restores it on exit.
     */
    var pictureInPictureConfiguration = 0
    override fun onBindLayout(): Int {
        return R.layout.activity_live_play
    }

    override fun initViewObservable() {
        // Every ViewModel result is routed to a handler here; the handlers only update views and
        // state, and any further request goes back through mViewModel.
        observe(mViewModel.onLiveDetailSuccessLiveData) { onSuccessLiveDetail(it) }
        // Refresh results, for example after a landscape coupon or course button tap, replace the
        // detail and recompute button visibility, but product data is reloaded only when one of
        // the four lists differs.
        observe(mViewModel.onLiveDetailRefreshLiveData) { it: LiveDetail ->
            val lastLiveDetail = mLiveDetail
            mLiveDetail = it
            isGoneRecommendCourse()
            // Each list is compared with equals against the previous detail. With no previous
            // detail, a non-null list compares unequal to null and triggers a reload, while an
            // unchanged refresh leaves the recommendation panel alone.
            if (lastLiveDetail?.productList != it.productList || lastLiveDetail?.packageList != it.packageList || lastLiveDetail?.courseVOList != it.courseVOList || lastLiveDetail?.couponVOList != it.couponVOList) {
                // Packages need the combined request, which is given an empty list when
                // courseVOList is null; without packages only products are fetched.
                if (it.packageList.isNullOrEmpty()) mViewModel.getProductList(it.productList) else mViewModel.getProductAndPackageList(
                    it.productList, it.packageList, it.courseVOList ?: arrayListOf()
                )
            }
        }
        observe(mViewModel.onSuccessProductDetailListLiveData) { onSuccessProductDetailList(it) }
        // Cancels the pending hide or re-show cycle and forgets every pop-up state and the current
        // id, so the next alert is treated as new.
        observe(mViewModel.onClearAlertRecommendLiveData) {
            hideDialogJob?.cancel()
            liveRecommendPop.clear()
            liveRecommendId = ""
            hideViewWithAnimation(mBinding.viewLiveRecommend)
        }
        observe(mViewModel.onAlertRecommendSuccessLiveData) { onSuccessAlertRecommend(it) }
        observe(mViewModel.onRecommendReceiveCouponLiveData) { onRecommendReceiveCoupon(it) }
        observe(mViewModel.onPostCouponSuccessLiveData) { onPostCouponSuccess(it) }
        observe(mViewModel.onCommunityInfoSuccessLiveData) { onCommunityInfoSuccess(it) }
        observe(mViewModel.onCourseDetailInfoSuccessLiveData) { onCourseDetailSuccess(it) }
        observe(mViewModel.onLiveInfoSuccessLiveData) { onSuccessLiveInfo(it) }
        observe(mViewModel.productDetailSuccessLiveData) { mProductDetail = it }
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {}
    /**
     * The order of calls matters. getIntents must run first because every later step reads
     * liveRoomParameters with !!, and initViews must precede initViewPager so the floating window
     * exists when the video view is placed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the display awake while the activity's window is shown; it is set before
        // super.onCreate so it applies as the content is created.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        getIntents()
        mViewModel.getLiveDetail(liveRoomParameters!!.liveId)
        mViewModel.getLiveInfo(liveRoomParameters!!.liveId)
        mViewModel.getProductDetail(liveRoomParameters!!.productId)
        initViews()
        initViewPager()
        initSwitchNet()
        initRoomStatusListener()
        mFunctionHandler = FunctionHandler()
        mFunctionHandler!!.initFunctionHandler(this, functionCallBack)
        keyboardHeightProvider = KeyboardHeightProvider(this)
        // The provider is started from a global layout listener, so it runs once the content root
        // has been laid out; the callback fires on each layout pass of that root.
        mRoot!!.viewTreeObserver.addOnGlobalLayoutListener {
            keyboardHeightProvider!!.start()
        }
        // Closing the pop-up marks the current key false, so livePopRecommend will not show it
        // again, and cancels the timer that would re-show it.
        mBinding.viewLiveRecommend.onDismiss = {
            liveRecommendPop[liveRecommendKey] = false
            hideViewWithAnimation(mBinding.viewLiveRecommend)
            hideDialogJob?.cancel()
        }
        // A Handler on the current thread's looper, or null if there is none; RotationObserver
        // receives it with the sensor manager.
        mHandler = if (Looper.myLooper() != null) Handler(Looper.myLooper()!!) else null
        mOrientationManger = SensorOrientationManger(this)
        mRotationObserver = RotationObserver(mHandler, this, mOrientationManger)
        mLiveVideoView!!.setLiveStartEndListener(object : ILiveStartEndListener {
            override fun onLiveStart() {
                //记录学习时长
                if (!isLiveStart) {
                    mViewModel.controlStudyProgressTimer(uploadBean(), 0, 0, null)
                }
                isLiveStart = true
                isLiveFinish = false
                //视频在线时调用学习问卷
                if (liveRoomParameters != null) AgreementController.getLearnQuestionnaire(
                    this@LivePlayActivity, liveRoomParameters!!.openCourseRecordId
                )
            }

            override fun onLivePlaying() {
                // Returns early when parameters are missing or the event was already sent.
                if (liveRoomParameters == null || isLivePlaying) return
                isLivePlaying = true
                GioVideoUtils.liveVideoBuryingPoint(
                    liveRoomParameters!!.roomId, liveRoomParameters!!.liveName,
                    liveRoomParameters!!.productId.toString(), liveRoomParameters!!.productName,
                    liveRoomParameters!!.enterVar
                )
            }

            override fun onLiveCamera(isCamera: Boolean) {
                isOpenLiveCamera = isCamera
                isOnLiveCamera = true
                adjustWindowPosition()
            }

            // upLoadEndLive runs before isLiveFinish is set, because it reports only while
            // isLiveFinish is still false.
            override fun onLiveEnd() {
                upLoadEndLive()
                isLiveFinish = true
            }
        })
        if (isPlay) {
            mLiveVideoView!!.start()
        }
        setStatusBar(
            R.color.black, false
        )
        // The receiver handles connectivity changes by starting or stopping playback and sets
        // isPlay; selfDestroy unregisters it.
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(mReceiver, filter) //注册监听网络模块
        setVideoViewWeight()
        // Passes the live id, room id and current recommendation id to the bottom sheet, so the
        // sheet can open on the item being promoted.
        mBinding.llPcLiveBottomChat.broadcastCoupon.setOnClickListener {
            fragment = MyBottomSheetDialogFragment()
            fragment!!.setLiveEnterPipListener(liveEnterPipListener)
            val bundle = Bundle()
            bundle.putInt(MyBottomSheetDialogFragment.LIVE_ROOM_PARAMETERS_LIVE_ID, liveRoomParameters!!.liveId)
            bundle.putString(MyBottomSheetDialogFragment.LIVE_ROOM_PARAMETERS_ROOM_ID, liveRoomParameters!!.roomId)
            bundle.putString(MyBottomSheetDialogFragment.LIVE_ROOM_PARAMETERS_RECOMMEND_ID, liveRecommendId)
            fragment!!.arguments = bundle
            fragment!!.show(supportFragmentManager, "search_dialog")
        }
        // Course detail supplies the product and sku ids that onCourseDetailSuccess uses to
        // request community info.
        mViewModel.getCourseDetailInfo(liveRoomParameters!!.openCourseRecordId)
        // Both landscape buttons choose the panel's first tab and then request a refreshed detail
        // with the flag true; the refresh observer then updates the lists.
        mBinding.liveRoomLayout.btHorizontalScreenCourse.setOnClickListener {
            mBinding.liveCouponHorizontalComponent.setInitPosition(LiveCouponHorizontalComponent.LIVE_RECOMMEND_COURSE)
            mViewModel.getLiveDetail(liveRoomParameters!!.liveId, true)
        }
        mBinding.liveRoomLayout.btHorizontalScreenCoupon.setOnClickListener {
            mBinding.liveCouponHorizontalComponent.setInitPosition(LiveCouponHorizontalComponent.LIVE_RECOMMEND_COUPON)
            mViewModel.getLiveDetail(liveRoomParameters!!.liveId, true)
        }
        // The form opens only when the detail has a form with status 1; openLiveForm also rejects
        // ids below 1.
        mBinding.llPcLiveBottomChat.broadcastFrom.setOnClickListener {
            val formVO = mLiveDetail?.formVO
            if (formVO == null || formVO.formStatus != 1) return@setOnClickListener
            formVO.let { openLiveForm(it.formId, it.formName) }
        }
        mBinding.liveRoomLayout.btHorizontalScreenForm.setOnClickListener {
            val formVO = mLiveDetail?.formVO
            if (formVO == null || formVO.formStatus != 1) return@setOnClickListener
            formVO.let { openLiveForm(it.formId, it.formName) }
        }
        mBinding.viewLiveRecommend.onOpenForm = { formId, formName -> openLiveForm(formId, formName) }
        mBinding.liveCouponHorizontalComponent.setLiveEnterPipListener(liveEnterPipListener)
        mBinding.tvLandVote.setOnClickListener(voteClickListener)
        // The activity receives RTC callbacks (onAllowSpeakStatus, onEnterSpeak and the others
        // below) through the shared core handler.
        val coreHandler = DWLiveCoreHandler.getInstance()
        coreHandler?.setDwLiveRTCListener(this)
        coreHandler?.setDWLiveRTCOpenListener(this)
        mViewModel.init()
        // On tablets the screen is forced to landscape and the message layout is hidden;
        // setConfiguration is called directly so the layout matches without waiting for a
        // configuration change.
        if (isTablet) {
            runOnUiThread {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                setConfiguration(Configuration.ORIENTATION_LANDSCAPE)
                mBinding.llPcLiveMsgLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Returning to the page takes the video back from the FloatingX window first, then restarts
     * timing, observers, playback and the orientation sensor that onPause released.
     */
    override fun onResume() {
        super.onResume()
        if (LiveFloatManager.isShowing) {
            hindLiveFloat()
            LiveFloatManager.cancel()
        }
        // Start time in milliseconds; gioVideoBrowse turns it into the browsing time and sets it
        // back to 0.
        mBrowsingDuration = System.currentTimeMillis()
        //监听键盘高度
        keyboardHeightProvider!!.addKeyboardHeightObserver(mBinding.llPcLiveBottomChat)
        keyboardHeightProvider!!.addKeyboardHeightObserver(this)
        mFunctionHandler!!.setRootView(mRoot)
        if (isPlay) {
            mLiveVideoView!!.start()
        }
        if (!isPortrait) {
            setFullScreen()
        }
        mOrientationManger?.requestSensor()
        mRotationObserver?.startObserver()
    }

    /**
     * Heights under 10 px count as a closed keyboard. In landscape a closed keyboard also hides
     * the bottom chat input that llFullPushChatInput opened.
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        if (height < 10) {
            if (!isPortrait) {
                mBinding.llPcLiveBottomChat.visibility = View.GONE
            }
        }
        // Stored for isGoneRecommendCourse, which shows the portrait form and coupon buttons only
        // while the keyboard is closed.
        mHeight = height
        isGoneRecommendCourse()
    }

    private var mHeight: Int? = 0

    /**
     * 获取intent信息
     */
    fun getIntents() {
        // Reads the room parameters that the rest of the class dereferences with !!.
        liveRoomParameters = intent.getSerializableExtra("live_video_page_info") as LiveRoomParameters
    }

    /**
     * 观看直播上报参数
     */
    fun uploadBean(): VideoStudyRecord {
        // Builds a study record from the room parameters; position and total time stay 0 for a
        // live session, and sourceType is fixed at 2.
        val videoStudyRecord = VideoStudyRecord()
        videoStudyRecord.userProductId = liveRoomParameters!!.openCourseRecordId
        videoStudyRecord.productId = liveRoomParameters!!.productId
        videoStudyRecord.productSkuId = liveRoomParameters!!.productSkuId
        videoStudyRecord.curriculumId = liveRoomParameters!!.curriculumId
        videoStudyRecord.chapterId = liveRoomParameters!!.chapterId
        videoStudyRecord.chapterName = liveRoomParameters!!.liveName
        videoStudyRecord.position = 0
        videoStudyRecord.videoTotalTime = 0
        videoStudyRecord.sourceType = 2
        return videoStudyRecord
    }

    /**
     * 退出直播时调用
     */
    fun upLoadEndLive() {
        // Example: after onLiveStart, a pause without background play reports with code 5 and
        // clears isLiveStart; a later onLiveEnd calls this again, but isLiveStart is false, so
        // nothing is sent twice.
        if (isLiveStart && !isLiveFinish) {
            mViewModel.controlStudyProgressTimer(uploadBean(), 5, 0, null)
        }
        isLiveStart = false
    }

    /**
     * EventBus delivers this on the main thread; the event simply closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterTaskFinishEvent(enterTaskFinish: EnterTaskFinish) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        keyboardHeightProvider!!.clearObserver()
        mFunctionHandler!!.removeRootView()
        // Background play defaults to true, so playback stops on pause only if the user turned it
        // off and no mic session is active or requested.
        val isBackPlay = SpAppUtils.getBoolean("background_play", true)
        //连麦中或开启后台播放时不停止播放
        if (!DWLiveCoreHandler.getInstance().isRtcing && !DWLiveCoreHandler.getInstance().isRequestRtc && !isBackPlay) {
            mLiveVideoView!!.stop()
            upLoadEndLive()
        }
        mRotationObserver?.stopObserver()
        mOrientationManger?.abandonSensor()
        // Reports the browsing time on every pause; onResume records a new start time.
        gioVideoBrowse()
        // When finishing, teardown runs here instead of waiting for onDestroy, and the isDestroyed
        // guard makes the onDestroy call a no-op.
        if (isFinishing) {
            selfDestroy()
        }
    }

    override fun onStop() {
        val isBackPlay = SpAppUtils.getBoolean("background_play", true)
        // Restarts playback after stop when background play is allowed, the network permitted
        // playing, and the base class's isActive is false.
        if (!isActive && isBackPlay && isPlay) {
            mLiveVideoView!!.start()
        }
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        selfDestroy()
    }

    /**
     * Releases the keyboard provider, floating window, player, receiver and pop-up job; the flag
     * keeps this to a single run.
     */
    private fun selfDestroy() {
        if (isDestroyed) return
        isDestroyed = true
        Log.i("LivePlayActivityLife", "selfDestroy")
        keyboardHeightProvider!!.close()
        mLiveFloatingView!!.dismiss()
        mLiveVideoView!!.stop()
        mLiveVideoView!!.destroy()
        gioVideoBrowse()
        unregisterReceiver(mReceiver)
        hideDialogJob?.cancel()
    }

    /**
     * Example: onResume at 10,000 ms and onPause at 70,000 ms send 60,000 ms. The field is then
     * reset to 0, so the call from selfDestroy sends nothing more.
     */
    fun gioVideoBrowse() {
        if (mBrowsingDuration > 0 && mProductDetail != null) {
            val time = System.currentTimeMillis() - mBrowsingDuration
            GioVideoUtils.gioVideoDetailExitEvent(
                mProductDetail!!.productId.toString(), mProductDetail!!.name,
                mProductDetail!!.productCategoryName.substringAfterLast("/"), mProductDetail!!.sellPrice, time
            )
            mBrowsingDuration = 0
        }
    }

    /**
     * In landscape with the lock off, the room layout may consume back, otherwise the screen
     * returns to portrait. Next, chat may consume back, and only then does the page close. While
     * locked, back never closes the page.
     */
    override fun onBackPressed() {
        if (!isPortrait && !mBinding.liveRoomLayout.isLock) {
            if (!mBinding.liveRoomLayout.onBackPressed()) {
                quitFullScreen()
            }
            return
        }
        if (mChatLayout != null) {
            if (mChatLayout!!.onBackPressed()) return
        }
        if (!mBinding.liveRoomLayout.isLock) {
            showExitTips()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setConfiguration(newConfig.orientation)
    }

    /**
     * Moves the whole layout to the given orientation. The orientation-specific steps run first,
     * then chat and announcement are reparented, the windows are repositioned and the tab is
     * restored.
     */
    fun setConfiguration(orientation: Int) {
        QHLog.i("zxzx", "setConfiguration:$orientation")
        // In picture-in-picture the layout is left alone; leaving PiP sets requestedOrientation,
        // which brings a later configuration change.
        if (isEnterPipModel) return
        mBinding.liveRoomLayout.visibility = View.VISIBLE
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false
            isShowSwitchChat(false, false)
            mBinding.llFullScreenRight.visibility = View.VISIBLE //聊天区域
            mBinding.viewFullAnnounce.visibility = View.GONE //公告区域
            mBinding.viewLiveRightSwitchChat.setSelectPosition(0)
            mBinding.llFullPushChatInput.visibility = View.VISIBLE
            setFullScreen()
            fragment?.dismiss()
        } else {
            val paramRoot =
                mBinding.rlPcLiveTopLayout.layoutParams as LinearLayout.LayoutParams
            // Clears the left cutout margin that setFullScreen's insets listener may have added in
            // landscape.
            paramRoot.setMargins(0, 0, 0, 0)
            isPortrait = true
            isShowFullSwitchChat(false, false)
            mBinding.llFullScreenRight.visibility = View.GONE
            LiveUtils.startTranslateX(mBinding.liveCouponHorizontalComponent, false)
            // getSystemUiVisibility(false) gives SYSTEM_UI_FLAG_VISIBLE, which drops the immersive
            // flags set by setFullScreen.
            window.decorView.systemUiVisibility = getSystemUiVisibility(false)
            setStatusBar(
                R.color.black, false
            )
        }
        switchFullChat()
        switchFullAnnounce()
        adjustWindowPosition()
        // switchFullChat saved the page and both switch methods set the pager to 0 while moving
        // views. Example: on page 2, rotating to landscape saves 2, resets to 0, and this restores
        // 2.
        if (!isPortrait && lastIndex != null && mBinding.viewPager != null) {
            mBinding.viewPager.currentItem = lastIndex!!
        }
        // The pop-up is re-evaluated for the new orientation, and its gravity follows it.
        livePopRecommend(liveRecommendId)
        isGoneRecommendCourse()
        mBinding.viewLiveRecommend.setGravity(orientation)
    }

    private fun openLiveForm(formId: Int, formName: String?) {
        // Fragments cannot be shown after state is saved (show would throw IllegalStateException);
        // the tag check keeps a second tap from stacking another form dialog.
        if (formId <= 0 || supportFragmentManager.isStateSaved) return
        if (supportFragmentManager.findFragmentByTag("live_form") != null) return
        val dialog = LiveFormDialogFragment.newInstance(formId, formName)
        dialog.show(supportFragmentManager, "live_form")
    }

    /**
     * Recomputes the five entry buttons from the current detail, orientation and keyboard height.
     * Example: portrait with the keyboard closed, no coupons and one course shows broadcastCoupon;
     * the same data in landscape hides the coupon button and shows the course button.
     */
    fun isGoneRecommendCourse() {
        val formVO = mLiveDetail?.formVO
        val formStatus = formVO?.formStatus
        val isForm = mLiveDetail != null && formVO != null && formStatus == 1 && formVO.formId > 0
        mBinding.llPcLiveBottomChat.broadcastFrom.visibility =
            if (isForm && isPortrait && (mHeight ?: 0) < 10) View.VISIBLE else View.GONE
        mBinding.liveRoomLayout.btHorizontalScreenForm.visibility = if (isForm && !isPortrait) View.VISIBLE else View.GONE
        val noCoupon = mLiveDetail?.couponVOList.isNullOrEmpty()
        val noCourse = mLiveDetail?.courseVOList.isNullOrEmpty()
        mBinding.llPcLiveBottomChat.broadcastCoupon.visibility =
            if (isPortrait && (mHeight ?: 0) < 10 && (!noCoupon || !noCourse)) View.VISIBLE else View.GONE
        mBinding.liveRoomLayout.btHorizontalScreenCoupon.visibility = if (!isPortrait && !noCoupon) View.VISIBLE else View.GONE
        mBinding.liveRoomLayout.btHorizontalScreenCourse.visibility = if (!isPortrait && !noCourse) View.VISIBLE else View.GONE
    }

    /**
     * 设置视频视口大小
     */
    fun setVideoViewWeight() {
        // Gives the top layout the share of height a 16:9 video needs at full width. Example:
        // 1080×2340 gives 1080*9/16 = 607 in integer math, and 607/2340 ≈ 0.259, leaving 0.741 for
        // the message area.
        val scale = (ScreenUtil.getInstance(this).screenWidth * 9 / 16
                    ).toFloat() / ScreenUtil.getInstance(this).screenHeight
        mBinding.rlPcLiveTopLayout.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 0, scale
        )
        mBinding.llPcLiveMsgLayout.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 0, 1 - scale
        )
    }

    /**
     * Sets immersive sticky full-screen flags with a transparent status bar.
     */
    fun setFullScreen() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // From API 28 content may draw into short-edge cutouts, and the insets listener moves the
        // top layout right by the cutout's left safe inset so the video is not covered.
        if (Build.VERSION.SDK_INT >= 28) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
            mBinding.llRootLayout.setOnApplyWindowInsetsListener { view: View?, insets: WindowInsets? ->
                val cutout = insets!!.displayCutout
                if (cutout != null) {
                    val left = cutout.safeInsetLeft // 刘海屏手机左边有 size
                    val top = cutout.safeInsetTop
                    val right = cutout.safeInsetRight
                    val bottom = cutout.safeInsetBottom
                    val params = mBinding.rlPcLiveTopLayout.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(left, 0, 0, 0)
                }
                // Returns the insets with the stable part consumed.
                insets.consumeStableInsets()
            }
        }
    }

    /**
     * Must run before initViewPager: it sets mRoot and creates mLiveFloatingView, which later
     * setup uses with !!.
     */
    private fun initViews() {
        mRoot = window.decorView.findViewById(android.R.id.content)
        mBinding.viewTitleTableBar.setLeftViewImage(R.mipmap.icon_down, 6f)
        mBinding.viewLiveRightSwitchChat.setLeftViewImage(R.mipmap.icon_down, 6f)
        mBinding.viewLiveRightSwitchChat.tvTableBarNameOne?.textSize = 14f
        mBinding.viewLiveRightSwitchChat.tvTableBarNameTwo?.textSize = 14f
        mBinding.viewLiveRightSwitchChat.setTableBarRootHeight(
            DensityUtils.dp2px(
                this@LivePlayActivity, 40f
            )
        )
        // Glide plays GIF backgrounds on the two landscape coupon and course buttons.
        Glide.with(this)
            .asGif()
            .load(R.drawable.icon_background_coupon)
            .into(mBinding.liveRoomLayout.btHorizontalScreenCoupon)
        Glide.with(this)
            .asGif()
            .load(R.drawable.icon_background_course2)
            .into(mBinding.liveRoomLayout.btHorizontalScreenCourse)
        mBinding.viewTitleTableBar.setITitleTableBarOnClick(object : TitleTableBarView.ITitleTableBarOnClick {
            override fun onTitleTableBarOnClick(position: Int) {
                // A repeated tap on tab 0 toggles the chat-type drop-down with animation; any
                // other tap closes it at once, then the pager follows the tapped tab.
                if (positionIndex == 0 && position == 0) {
                    if (mBinding.viewSwitchChat.visibility == View.VISIBLE) {
                        isShowSwitchChat(false, true)
                    } else {
                        isShowSwitchChat(true, true)
                    }
                } else {
                    isShowSwitchChat(false, false)
                }
                positionIndex = position
                mBinding.viewPager?.currentItem = position
            }
        })
        mBinding.viewLiveRightSwitchChat.setITitleTableBarOnClick(object : TitleTableBarView.ITitleTableBarOnClick {
            override fun onTitleTableBarOnClick(position: Int) {
                // The landscape bar toggles the same way but does not move the pager. Tab 0 shows
                // the chat input, and any other tab shows the announcement panel.
                if (positionIndex == 0 && position == 0) {
                    if (mBinding.viewFullSwitchChat != null && mBinding.viewFullSwitchChat.visibility == View.VISIBLE) {
                        isShowFullSwitchChat(false, true)
                    } else {
                        isShowFullSwitchChat(true, true)
                    }
                } else {
                    isShowFullSwitchChat(false, false)
                }
                when (position) {
                    0 -> {
                        mBinding.viewFullAnnounce.visibility = View.GONE
                        mBinding.llFullPushChatInput.visibility = View.VISIBLE
                    }
                    else -> {
                        mBinding.viewFullAnnounce.visibility = View.VISIBLE
                        mBinding.llFullPushChatInput.visibility = View.GONE
                    }
                }
                positionIndex = position
            }
        })
        // Both drop-downs, portrait and landscape, route to switchChatType so their state and
        // labels stay in step.
        mBinding.viewSwitchChat.setIOnClickSwitchChatListener(object : SwitchChatComponent.IOnClickSwitchChatListener {
            override fun onClickSwitchChatListener(type: String) {
                switchChatType(type)
            }
        })
        mBinding.viewFullSwitchChat.setIOnClickSwitchChatListener(object : SwitchChatComponent.IOnClickSwitchChatListener {
            override fun onClickSwitchChatListener(type: String) {
                switchChatType(type)
            }
        })
        mLiveFloatingView = FloatingPopupWindow(this)
        mBinding.liveRoomLayout.init(isVideoMain)
        mBinding.liveRoomLayout.showRoomTitle(liveRoomParameters!!.liveName)
        // Sharing first asks for the storage permission through PermissionHelper and runs
        // shareCourse only when it is granted.
        mBinding.liveRoomLayout.getmVideoShare()?.setOnClickListener {
            PermissionHelper.openPermission(
                this@LivePlayActivity,
                "存储",
                "分享当前课程",
                *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) { shareCourse() }
        }
        // Taps on the gesture layer go to the room layout, which handles its own controls.
        mBinding.viewGestureDetector.initGestureDetectorView(this, true)
        mBinding.viewGestureDetector.setDetectorViewOnClick(object :
            GestureDetectorView.IGestureDetectorViewOnClick {
            override fun onIGestureDetectorViewOnClick() {
                mBinding.liveRoomLayout.onClickView()
            }
        })
        mBinding.liveCouponHorizontalComponent.setIOnCouponCourseClose(object :
            LiveCouponHorizontalComponent.IOnCouponCourseClose {
            override fun onCouponCourseClose() {
                LiveUtils.startTranslateX(mBinding.liveCouponHorizontalComponent, false)
            }
        })
        // Opens the soft keyboard and shows the bottom input bar over the landscape layout;
        // onKeyboardHeightChanged hides the bar again when the keyboard closes.
        mBinding.llFullPushChatInput.setOnClickListener {
            KeyboardUtils.showSoftInput(this@LivePlayActivity)
            mBinding.llPcLiveBottomChat.visibility = View.VISIBLE
            mBinding.llPcLiveBottomChat.setSelect()
        }
    }

    /**
     * 详情页分享
     */
    fun shareCourse() {
        // The share link is the configured H5 base URL plus the product id from the room
        // parameters.
        val courseUrl: String =
            GlobalConfig.getInstance().ARK_H5_BASE_URL + "courseDetail?courseId=" + liveRoomParameters?.productId.toString()
        val shareText = resources.getString(R.string.kyshare_null_text2)
        ShareServiceARouter.getService().showShareView(
            supportFragmentManager, shareText, liveRoomParameters!!.liveName,
            courseUrl, "", ShareEnum.ShareContentTypeEnum.OTHER, null, "", object : ShareResultCallBack {
                // In landscape, full-screen flags are applied again after the share sheet reports
                // a click or a cancel.
                override fun onShareClick(type: ShareEnum.SharePlatType) {
                    if (mBinding.liveRoomLayout != null && mBinding.liveRoomLayout.isLandscape) {
                        setFullScreen()
                    }
                }

                override fun onShareCancel() {
                    if (mBinding.liveRoomLayout != null && mBinding.liveRoomLayout.isLandscape) {
                        setFullScreen()
                    }
                }
            })
    }


    /**
     * 切换聊天类型
     */
    fun switchChatType(type: String) {
        // The "all" type turns off teacher-only filtering, and any other type turns it on; both
        // title bars get the same label.
        if (type == SwitchChatComponent.SWIT_CHCHAT_TYPE_ALL) {
            mBinding.viewTitleTableBar.tvTableBarNameOne!!.text = "讨论区"
            mBinding.viewLiveRightSwitchChat.tvTableBarNameOne?.text = "讨论区"
            mChatLayout?.switchType(false)
        } else {
            mBinding.viewTitleTableBar.tvTableBarNameOne!!.text = "老师"
            mBinding.viewLiveRightSwitchChat.tvTableBarNameOne?.text = "老师"
            mChatLayout?.switchType(true)
        }
        // Both drop-downs record the choice, and only the one for the current orientation is
        // closed, with animation.
        mBinding.viewSwitchChat.setOnClickViewType(type)
        mBinding.viewFullSwitchChat.setOnClickViewType(type)
        if (isPortrait) {
            isShowSwitchChat(false, true)
        } else {
            isShowFullSwitchChat(false, true)
        }
    }

    /** 竖屏切换chat下拉  */
    fun isShowSwitchChat(isShow: Boolean, isAnim: Boolean) {
        // A hide with animation leaves the visibility change to AnimUtil, while a hide without it
        // clears any running animation and sets GONE at once, as setConfiguration needs while
        // rotating.
        if (isShow) {
            mBinding.viewTitleTableBar.setLeftViewImage(R.mipmap.icon_top, 6f)
            mBinding.viewSwitchChat.visibility = View.VISIBLE
            if (isAnim) {
                AnimUtil.executeAnimation(true, mBinding.viewSwitchChat)
            }
        } else {
            mBinding.viewTitleTableBar.setLeftViewImage(R.mipmap.icon_down, 6f)
            if (isAnim) {
                AnimUtil.executeAnimation(false, mBinding.viewSwitchChat)
            } else {
                mBinding.viewSwitchChat.clearAnimation()
                mBinding.viewSwitchChat.visibility = View.GONE
            }
        }
    }

    /** 全屏切换chat下拉  */
    fun isShowFullSwitchChat(isShow: Boolean = false, isAnim: Boolean = false) {
        // Landscape counterpart of isShowSwitchChat; the defaults of false close it immediately.
        if (isShow) {
            mBinding.viewLiveRightSwitchChat.setLeftViewImage(R.mipmap.icon_top, 6f)
            mBinding.viewFullSwitchChat.visibility = View.VISIBLE
            if (isAnim) {
                AnimUtil.executeAnimation(true, mBinding.viewFullSwitchChat)
            }
        } else {
            mBinding.viewLiveRightSwitchChat.setLeftViewImage(R.mipmap.icon_down, 6f)
            if (isAnim) {
                AnimUtil.executeAnimation(false, mBinding.viewFullSwitchChat)
            } else {
                mBinding.viewFullSwitchChat.clearAnimation()
                mBinding.viewFullSwitchChat.visibility = View.GONE
            }
        }
    }

    /**
     * 是否显示特效，画中画模式下不显示
     */
    fun isShowSpecialEffects(): Boolean {
        // Reads a per-live preference keyed by the live id, which defaults to true, and returns
        // false while in picture-in-picture.
        val isShow = SpAppUtils.getBoolean("live_play_config" + liveRoomParameters!!.liveId, true)
        return if (isEnterPipModel) false else isShow
    }

    private fun showPlayMoreView() {
        playMorePopupWindow = PlayMorePopupWindow(
            this, mBinding.llRootLayout, mBinding.llRootLayout, liveId = liveRoomParameters!!.liveId
        )
        playMorePopupWindow!!.showAlignRootTopRight()
    }

    /**
     * hideSoftInputFromWindow returns true only if the keyboard was hidden by this call. Then it
     * is shown again, so the call reports whether the keyboard was open and leaves it as it was.
     */
    fun isShowKeyboard(context: Context, v: View): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return if (imm.hideSoftInputFromWindow(v.windowToken, 0)) {
            imm.showSoftInput(v, 0)
            true
        } else {
            false
        }
    }

    private fun initRoomStatusListener() {
        if (mBinding.liveRoomLayout == null) return
        mBinding.liveRoomLayout.setLiveRoomStatusListener(roomStatusListener)
    }

    /**
     * Only requests portrait and restores the message area; the portrait layout itself is set up
     * in setConfiguration.
     */
    private fun quitFullScreen() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mBinding.llPcLiveMsgLayout.visibility = View.VISIBLE
    }

    /**
     * initComponents fills mLiveInfoList before the adapter is built.
     */
    fun initViewPager() {
        initComponents()
        adapter = LivePagerAdapter(mLiveInfoList)
        mBinding.viewPager.adapter = adapter
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                mBinding.viewTitleTableBar.setSelectPosition(position)
                // Selecting page 2 requests a fresh live detail; the bottom chat bar is shown only
                // for page 0 in portrait.
                if (position == 2) {
                    mViewModel.getLiveDetail(liveRoomParameters!!.liveId)
                }
                if (position == 0 && isPortrait) {
                    mBinding.llPcLiveBottomChat.visibility = View.VISIBLE
                } else {
                    mBinding.llPcLiveBottomChat.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
    }

    /**
     * The document view is added first so it sits in the video container before the video view.
     * Chat is added to the page list before the announcement, so chat is page 0 whenever it
     * exists.
     */
    private fun initComponents() {
        val coreHandler = DWLiveCoreHandler.getInstance()
        if (coreHandler.hasPdfView()) {
            initDocLayout()
            // 讲师小窗高度按屏幕高度的 2/8 以 16:9 计算
            val teachVideoHeight = ScreenUtil.getInstance(this).screenHeight * 2 / 8.0 * 9 / 16
            val layoutParams = mBinding.flFullScreenTeachVideo.layoutParams
            layoutParams.height = teachVideoHeight.toInt()
            mBinding.flFullScreenTeachVideo.layoutParams = layoutParams
        }
        isShowTeach(coreHandler.hasPdfView())
        initVideoLayout()
        if (coreHandler.hasChatView()) {
            initChatLayout()
        }
        initAnnounceLayout()
        initRtcLayout()
    }

    /**
     * A view can have only one parent (addView would throw IllegalStateException), so any current
     * parent is removed first. The RTC view goes in the main container unless a document owns it,
     * in which case it goes in the floating window.
     */
    private fun initRtcLayout() {
        mLiveRtcView = RTCVideoLayout(this)
        if (mLiveRtcView!!.parent != null) {
            (mLiveRtcView!!.parent as ViewGroup).removeView(mLiveRtcView)
        }
        if (isVideoMain) {
            mBinding.rlVideoContainer.addView(mLiveRtcView)
        } else {
            val coreHandler = DWLiveCoreHandler.getInstance()
            if (coreHandler != null && coreHandler.hasPdfView()) {
                mLiveFloatingView!!.addView(mLiveRtcView)
            } else {
                mBinding.rlVideoContainer.addView(mLiveRtcView)
            }
        }
    }

    /**
     * The teacher video window and the teacher name label take turns: exactly one of them is
     * visible.
     */
    fun isShowTeach(isShow: Boolean) {
        if (isShow) {
            mBinding.flFullScreenTeachVideo.visibility = View.VISIBLE
            mBinding.tvLiveTeacherName.visibility = View.GONE
        } else {
            mBinding.flFullScreenTeachVideo.visibility = View.GONE
            mBinding.tvLiveTeacherName.visibility = View.VISIBLE
        }
    }

    /**
     * The announcement panel is the second entry in the page list; links tapped in it open in the
     * common web view with an empty title.
     */
    private fun initAnnounceLayout() {
        mAnnounceLayoutNew = AnnounceLayoutNew(this)
        mLiveInfoList.add(mAnnounceLayoutNew!!)
        mAnnounceLayoutNew!!.announceLayout.setIAnnounceLayoutClickListener { url ->
            WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(this, "", url)
        }
    }

    private fun initChatLayout() {
        mChatLayout = LiveChatComponent(this)
        mChatLayout!!.setPopView(mRoot)
        mLiveInfoList.add(mChatLayout!!)
        // Image messages open the image detail page, and link messages open the web view and leave
        // full screen; bundles of other types are ignored.
        mChatLayout!!.setOnChatComponentClickListener { bundle ->
            if (bundle == null) return@setOnChatComponentClickListener
            val type = bundle.getString("type")
            if ("content_image" == type) {
                val intent = Intent(this, ImageDetailsActivity::class.java)
                intent.putExtra("imageUrl", bundle.getString("url"))
                startActivity(intent)
            } else if ("content_url" == type) {
                val uri = Uri.parse(bundle.getString("url"))
                WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(this, "", uri.toString())
                quitFullScreen()
            }
        }
        // In landscape with effects on, a GIF plays once; its 3000 ms hide is scheduled before it
        // is shown.
        mChatLayout!!.setOnChatMessageListener {
            if (isShowSpecialEffects() && !isPortrait) {
                ThreadUtils.runOnUiThread({
                    mBinding.ivChatMessageSpecialEffects.visibility = View.GONE
                }, 3000)
                mBinding.ivChatMessageSpecialEffects.visibility = View.VISIBLE
                GlideUtils.loadGifOnce(this, mBinding.ivChatMessageSpecialEffects, R.drawable.icon_chat_message_666)
            }
        }
    }

    /** 互动功能（答题、投票）回调  */
    private val functionCallBack: FunctionCallBack = object : FunctionCallBack() {
        override fun onMinimize(isVote1: Boolean) {
            super.onMinimize(isVote1)
            mBinding.tvLandVote.visibility = View.VISIBLE
            isVote = isVote1
            if (isVote1) {
                mBinding.tvLandVote.setBackgroundResource(R.drawable.float_answer2)
            } else {
                mBinding.tvLandVote.setBackgroundResource(R.drawable.float_answer)
            }
        }

        override fun onClose() {
            super.onClose()
            runOnUiThread { mBinding.tvLandVote.visibility = View.INVISIBLE }
        }
    }

    /** 直播房间全局监听器回调  */
    var roomStatusListener: LiveRoomLayout.LiveRoomStatusListener = object : LiveRoomLayout.LiveRoomStatusListener {
        override fun fullScreen() {
            runOnUiThread {
                // Asks for landscape and applies the landscape layout at once, then hides the
                // message area.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                setConfiguration(Configuration.ORIENTATION_LANDSCAPE)
                // 全屏关闭公告区域
                mBinding.llPcLiveMsgLayout.visibility = View.GONE
            }
        }

        override fun quitFullScreens() {
            quitFullScreen()
        }

        override fun showMore() {
            showPlayMoreView()
        }

        override fun closeRoom() {
            runOnUiThread { showExitTips() }
        }

        override fun onRotateTheScreen() {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

        override fun showError(errMsg: String?) {
            mBinding.liveRoomStateLayout.showError(errMsg)
        }

        // Interaction analytics are sent only once course detail has loaded.
        override fun sendMessage(msessage: String) {
            if (mCourseDetailInfo != null) {
                GioVideoUtils.gioLiveInteractionEvent(
                    msessage, mCourseDetailInfo!!.productId.toString(), mCourseDetailInfo!!.productName,
                    liveRoomParameters!!.liveId.toString(), liveRoomParameters!!.liveName
                )
            }
        }

        // Clears the stream flag so adjustWindowPosition stops rearranging windows, then removes
        // the floating window and teacher view before the state layout shows the end.
        override fun onStreamEnd(isNormal: Boolean, reason: String) {
            isStreamStart = false
            if (mLiveFloatingView != null) mLiveFloatingView!!.dismiss()
            //直播结束不显示讲师画面
            isShowTeach(false)
            mBinding.liveRoomStateLayout.onStreamEnd(isNormal, reason)
        }

        override fun onStreamStart() {
            // The flag is set before adjustWindowPosition because that method returns early while
            // it is false.
            isStreamStart = true
            adjustWindowPosition()
            mBinding.liveRoomStateLayout.onStreamStart()
        }

        override fun enterPicture() {
            // The AppOps check decides between entering PiP and a dialog that opens this app's
            // system details page.
            if (hasPermission()) {
                enterPipModel()
            } else {
                val dialog = TwoButtonDialog(this@LivePlayActivity)
                dialog.setTitle("画中画模式")
                dialog.setContent("画中画播放功能需要在应用设置中开启画中画权限，是否前往开启权限？")
                dialog.setPositiveBtnText("立即开启")
                dialog.setNegativeBtnText("取消")
                dialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
                    override fun onConfirm() {
                        dialog.dismiss()
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:$packageName")
                        )
                        startActivity(intent)
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
        }

        /**
         * 踢出了直播间
         */
        override fun kickOut() {
            // runOnUiThread runs at once when already on the UI thread, so the toast and finish
            // may come before onKickOut updates the state layout.
            runOnUiThread {
                Toast.makeText(this@LivePlayActivity, "您已经被踢出直播间", Toast.LENGTH_SHORT).show()
                finish()
            }

            //界面刷新
            mBinding.liveRoomStateLayout.onKickOut()
        }

        //设置文档缩放模式
        override fun onClickDocScaleType(scaleType: Int) {
            if (mDocLayout != null) {
                mDocLayout!!.setScaleType(scaleType)
            }
        }

        override fun switchFullChat(isFullShowChat: Boolean) {
            if (isFullShowChat) {
                mBinding.llFullScreenRight.visibility = View.VISIBLE
            } else {
                mBinding.llFullScreenRight.visibility = View.GONE
            }
        }

        override fun onLock(isLock: Boolean) {
            // Locking turns off scroll gestures and tells the sensor manager to stop automatic
            // rotation.
            mBinding.viewGestureDetector.setIsScroll(!isLock)
            mOrientationManger?.setLock(isLock)
        }

        override fun onClickScreen() {
            // If the keyboard is open, which isShowKeyboard leaves unchanged, it is closed here,
            // so tapping the video dismisses the keyboard.
            if (isShowKeyboard(this@LivePlayActivity, mBinding.llPcLiveBottomChat.getmInput())) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(mBinding.llPcLiveBottomChat.getmInput(), InputMethodManager.SHOW_FORCED)
                imm.hideSoftInputFromWindow(
                    mBinding.llPcLiveBottomChat.getmInput().windowToken,
                    0
                )
            }
        }

        override fun onCourseOnClick() {
        }

        override fun showRoomUserNum(userNum: Int) {
        }
    }

    ///////////////实现直播接口 APP相关功能////////////////////
    var mLiveRtcView: RTCVideoLayout? = null
    /**
     * The mic panel is shown only while speaking is allowed.
     */
    override fun onAllowSpeakStatus(isAllowSpeak: Boolean) {
        if (isAllowSpeak) {
            mBinding.rtcLayout.visibility = View.VISIBLE
        } else {
            mBinding.rtcLayout.visibility = View.GONE
        }
    }

    /**
     * Speaking always moves the RTC view either into the main container (video main) or the
     * floating window, even without a document view; the player then switches to RTC mode.
     */
    override fun onEnterSpeak(isVideoRtc: Boolean, needAdjust: Boolean, videoSize: String?) {
        if (mLiveRtcView!!.parent != null) {
            (mLiveRtcView!!.parent as ViewGroup).removeView(mLiveRtcView)
        }
        if (isVideoMain) {
            mBinding.rlVideoContainer.addView(mLiveRtcView)
        } else {
            mLiveFloatingView!!.addView(mLiveRtcView)
        }
        mLiveVideoView?.enterRtcMode(isVideoRtc)
        mLiveRtcView?.enterSpeak(isVideoRtc, needAdjust, videoSize)
    }

    override fun onDisconnectSpeak() {
        mLiveRtcView?.disconnectSpeak()
        if (mLiveVideoView != null) {
            // After a video mic session the video view is placed again, in the main container or
            // the floating window by isVideoMain.
            if (DWLiveCoreHandler.getInstance().isVideoRtc) {
                if (mLiveVideoView!!.parent != null) {
                    (mLiveVideoView!!.parent as ViewGroup).removeView(mLiveVideoView)
                }
                if (isVideoMain) {
                    mBinding.rlVideoContainer.addView(mLiveVideoView)
                } else {
                    mLiveFloatingView!!.addView(mLiveVideoView)
                }
            }
            // During a phone call the player is left in RTC mode instead of resuming normal
            // playback.
            val isTelephonyCalling = AppPhoneStateListener.isTelephonyCalling(this)
            if (isTelephonyCalling) return
            mLiveVideoView!!.exitRtcMode()
        }
    }

    override fun onSpeakError(e: Exception?) {
        runOnUiThread {
            mLiveRtcView?.speakError(e)
            mLiveVideoView?.exitRtcMode()
        }
    }

    /**
     * Example: Wi-Fi sets isPlay true, closes the mobile-data dialog and starts playback. Mobile
     * data with the "wifi" preference true starts playback. Without the preference the dialog
     * opens and playback stops. With no usable network nothing changes.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                if (cm == null) cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = cm!!.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                    if (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
                        isPlay = true
                        if (switchNetDialog != null && switchNetDialog!!.isShowing) switchNetDialog!!.dismiss()
                        mLiveVideoView!!.start()
                    } else {
                        isPlay = if (SpAppUtils.getBoolean("wifi", false)) {
                            mLiveVideoView!!.start()
                            true
                        } else {
                            if (switchNetDialog != null) {
                                switchNetDialog!!.show()
                                mLiveVideoView!!.stop()
                            }
                            false
                        }
                    }
                }
            }
        }
    }

    /**
     * 讲师推荐弹窗显示状态
     */
    var liveRecommendPop: MutableMap<String, Boolean> = mutableMapOf()


    /**
     * Key of the current recommendation in liveRecommendPop. Example: type 1 and id "42" give
     * "1:42". True means showable or shown, false means dismissed, and no entry means not yet
     * seen.
     */
    val liveRecommendKey: String
        get() = liveRecommendType.toString() + ":" + liveRecommendId


    /**
     * Id of the promoted item; an empty string means nothing is promoted and livePopRecommend does
     * nothing.
     */
    var liveRecommendId: String = ""
    private var liveRecommendType = -1
    var isPortrait = true
    val REQUEST_OVERLAY_PERMISSION = 1001
    /**
     * Pages handed to LivePagerAdapter; initChatLayout and initAnnounceLayout append to it before
     * initViewPager builds the adapter.
     */
    var mLiveInfoList: MutableList<View> = ArrayList()
    /**
     * Shared by the bottom sheet, horizontal panel and pop-up. In landscape the FloatingX window
     * is shown 500 ms later instead of at once.
     */
    var liveEnterPipListener: LiveEnterPipListener = object : LiveEnterPipListener {
        override fun onLiveEnterPip() {
            if (isPortrait) {
                showLiveFloat()
            } else {
                ThreadUtils.runOnUiThreadDelay({ showLiveFloat() }, 500)
            }
        }
    }

    /** 横屏答题/投票浮标点击 */
    var voteClickListener: View.OnClickListener = View.OnClickListener {
        // Reopens the minimized vote or quiz according to isVote, then hides the float until
        // onMinimize shows it again.
        mFunctionHandler?.let { if (isVote) it.onVoteStart() else it.onPractice() }
        mBinding.tvLandVote.visibility = View.INVISIBLE
    }

    /** 切换视频讲师位置 */
    fun switchView(isVideoMain: Boolean) {
        this@LivePlayActivity.isVideoMain = isVideoMain
        if (mLiveVideoView!!.parent != null) {
            (mLiveVideoView!!.parent as ViewGroup).removeView(mLiveVideoView)
        }
        if (mDocLayout!!.parent != null) {
            (mDocLayout!!.parent as ViewGroup).removeView(mDocLayout)
        }
        if (isVideoMain) {
            if (isPortrait) {
                mLiveFloatingView?.addView(mDocLayout)
                mLiveFloatingView?.show()
            } else {
                if (mLiveFloatingView != null && mLiveFloatingView!!.isShowing) {
                    mLiveFloatingView!!.dismiss()
                }
                mBinding.flFullScreenTeachVideo.addView(mDocLayout)
            }
            mBinding.rlVideoContainer.addView(mLiveVideoView)
        } else {
            if (isPortrait) {
                mLiveFloatingView?.addView(mLiveVideoView)
                mLiveFloatingView?.show()
            } else {
                if (mLiveFloatingView != null && mLiveFloatingView!!.isShowing) {
                    mLiveFloatingView!!.dismiss()
                }
                mBinding.flFullScreenTeachVideo.addView(mLiveVideoView)
            }
            mBinding.rlVideoContainer.addView(mDocLayout)
        }
    }

    fun setMargin(view: View, margin: Int) {
        // The view must have RelativeLayout.LayoutParams, or the cast throws ClassCastException.
        val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin
        view.layoutParams = layoutParams
    }

    /**
     * 根据横竖屏切换公告区域的父布局
     */
    fun switchFullAnnounce() {
        // The pager is set to 0 before the view is moved; in portrait the announcement goes back
        // in at child index 1, after chat. Exceptions from moving views are swallowed.
        try {
            mBinding.viewPager.currentItem = 0
            mBinding.viewFullAnnounce.removeAllViews()
            mBinding.viewPager.removeView(mAnnounceLayoutNew)
            if (isPortrait) {
                mBinding.viewPager.addView(mAnnounceLayoutNew, 1)
            } else {
                mBinding.viewFullAnnounce.addView(mAnnounceLayoutNew)
            }
        } catch (e: Exception) {
        }
    }

    private var lastIndex: Int? = 0
    fun switchFullChat() {
        // The current page is saved only for landscape, and setConfiguration restores it after
        // both switch methods have reset the pager to 0.
        if (!isPortrait) {
            lastIndex = mBinding.viewPager.currentItem //切换全屏时保存viewPager位置 退出全屏时切换到之前的位置
        }
        try {
            mBinding.viewPager.currentItem = 0
            mBinding.llFullScreenRightChat.removeAllViews()
            mBinding.viewPager.removeView(mChatLayout)
            // In portrait chat returns as pager child 0 with the bottom input bar, and in
            // landscape it goes to the right panel without that bar; both end scrolled to the
            // newest message.
            if (isPortrait) {
                mChatLayout?.setIsmChatLayout(false)
                mChatLayout?.setIsmChatMargeLayout(true)
                mBinding.llPcLiveBottomChat.visibility = View.VISIBLE
                mBinding.viewPager.addView(mChatLayout, 0)
            } else {
                mChatLayout?.setIsmChatLayout(false)
                mBinding.llFullScreenRightChat.addView(mChatLayout)
                mBinding.llPcLiveBottomChat.visibility = View.GONE
            }
            mChatLayout?.scrollBottom()
        } catch (e: Exception) {
        }
    }

    /**
     * 调整窗口位置
     */
    fun adjustWindowPosition() {
        // Runs only while a stream is live. With a document view it places views through
        // switchView, then, once a camera state is known, shows or hides the teacher window to
        // match it.
        if (!isStreamStart) {
            return
        }

        //判断直播是否隐藏讲师画面
        isShowTeach(DWLiveCoreHandler.getInstance().hasPdfView())

        //有文档画面
        if (DWLiveCoreHandler.getInstance().hasPdfView()) {
            try {
                mBinding.flFullScreenTeachVideo.visibility = View.VISIBLE
                switchView(isVideoMain)
            } catch (e: Exception) {
                // switchView's failure is caught here and shown as a toast asking the user to
                // re-enter the room.
                ArkToastUtils.showToast("切换窗口失败，请重新进入直播间~")
            }
            if (isOnLiveCamera) {
                if (isOpenLiveCamera) {
                    if (isPortrait) {
                        mLiveFloatingView!!.show()
                    }
                    mBinding.flFullScreenTeachVideo.visibility = View.VISIBLE
                    mBinding.tvLiveTeacherName.visibility = View.GONE
                } else {
                    mLiveFloatingView!!.dismiss()
                    mBinding.flFullScreenTeachVideo.visibility = View.GONE
                    mBinding.tvLiveTeacherName.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The document view starts in the main container; switchView may move it later.
     */
    private fun initDocLayout() {
        mDocLayout = LiveDocComponent(this)
        mBinding.rlVideoContainer.addView(mDocLayout)
    }

    /**
     * With a document view, the video starts in the floating window, which is shown now; otherwise
     * it fills the main container.
     */
    private fun initVideoLayout() {
        mLiveVideoView = LiveVideoView(this)
        if (mLiveVideoView!!.parent != null) {
            (mLiveVideoView!!.parent as ViewGroup).removeView(mLiveVideoView)
        }
        val coreHandler = DWLiveCoreHandler.getInstance()
        if (coreHandler != null && coreHandler.hasPdfView()) {
            mLiveFloatingView!!.addView(mLiveVideoView)
            mLiveFloatingView!!.show()
        } else {
            mBinding.rlVideoContainer.addView(mLiveVideoView)
        }
    }

    /**
     * Back and close both end here; the page closes right away without a confirmation.
     */
    private fun showExitTips() {
        finish()
    }

    /**
     * 成功获取直播信息
     */
    fun onSuccessLiveDetail(liveDetail: LiveDetail) {
        // Stores the detail, updates buttons, opens the horizontal panel when requested, and loads
        // products and packages the same way the refresh observer does.
        mLiveDetail = liveDetail
        isGoneRecommendCourse()
        if (liveDetail.isShowRecommend) {
            LiveUtils.startTranslateX(mBinding.liveCouponHorizontalComponent, true)
        }
        if (!liveDetail.packageList.isNullOrEmpty()) {
            mViewModel.getProductAndPackageList(liveDetail.productList, liveDetail.packageList, liveDetail.courseVOList ?: arrayListOf())
        } else {
            mViewModel.getProductList(liveDetail.productList)
        }
        // The ad image is shown and made clickable only when an H5 image is present; the floating
        // window is told either way so it can adjust its portrait position.
        if (!liveDetail.imagesH5.isNullOrEmpty()) {
            mBinding.ivAdvertisement.visibility = View.VISIBLE
            mBinding.ivAdvertisement.setOnClickListener {
                ArkGIOUtils.adClick(
                    "直播间广告图", ArkGIOUtils.livepage, liveRoomParameters!!.roomId, "", liveDetail.id.toString(),
                    "", "", AdvertisementHelper.getAdvertisementStr(liveDetail)
                )
                AdvertisementHelper.openAdvertisement(this@LivePlayActivity, liveDetail)
            }
            mBinding.ivAdvertisement.loadImage(this@LivePlayActivity, liveDetail.imagesH5)
        }
        if (mLiveFloatingView != null) {
            mLiveFloatingView!!.setIsAdvertisement(!liveDetail.imagesH5.isNullOrEmpty())
            mLiveFloatingView!!.setPortraitTranslation()
        }

        //初始化讲师名
        mBinding.tvLiveTeacherName.text = liveDetail.teacherName
    }

    /**
     * 获取直播间信息
     */
    fun onSuccessLiveInfo(liveDetail: LiveInfo) {
        // The room info sets the global comment-group flag (1 means on) and the not-started
        // placeholder time and image.
        LiveVideoLoginHelper.isOpenGroup = liveDetail.isCommentGroup == 1
        mBinding.liveRoomStateLayout.setLiveStartTime(liveDetail.startTime)
        mBinding.liveRoomStateLayout.setLiveImageBg(liveDetail.notStartPlaceholderImg)
    }

    fun onSuccessProductDetailList(productDetailList: List<MultiItemEntity>) {
        //初始化推荐课程
        mBinding.liveCouponHorizontalComponent.setLiveCouponHorizontalComponentInfo(
            productDetailList, liveRoomParameters!!.roomId, mLiveDetail, liveRecommendId
        )
    }

    fun onCommunityInfoSuccess(communityInfo: CommunityInfo) {
        // accountType 1 shows the study-group label; any other value shows the assistant label.
        if (communityInfo.accountType == 1) {
            mBinding.tcAddTeacher.text = "加学习群"
        } else {
            mBinding.tcAddTeacher.text = "加助教"
        }
        mBinding.tcAddTeacher.visibility = View.VISIBLE
        if (isLiveShowCommunityInfo) {
            AddGroupHelper.showCommunityInfo(this, communityInfo)
            isLiveShowCommunityInfo = false
        }
        // The first response only shows the button. A tap requests the info again and sets the
        // flag, so the dialog opens when that new response arrives.
        mBinding.tcAddTeacher.setOnClickListener {
            if (mCourseDetailInfo != null) {
                mViewModel.getCommunityInfo(mCourseDetailInfo!!.productId, mCourseDetailInfo!!.skuId)
                isLiveShowCommunityInfo = true
            }
        }
    }

    /**
     * Stores the course detail, which analytics and the add-teacher button also need, and requests
     * community info with its product and sku ids.
     */
    fun onCourseDetailSuccess(courseDetailInfo: CourseDetailInfo) {
        mCourseDetailInfo = courseDetailInfo
        mViewModel.getCommunityInfo(courseDetailInfo.productId, courseDetailInfo.skuId)
    }

    /**
     * Built once for the receiver: allowing mobile data starts playback, and cancelling closes the
     * page.
     */
    fun initSwitchNet() {
        switchNetDialog = TwoButtonDialog(this)
        switchNetDialog!!.setContent("您正在使用移动网络，若要继续学习课程，请允许使用移动网络")
        switchNetDialog!!.setNegativeBtnText("取消")
        switchNetDialog!!.setPositiveBtnText("允许")
        switchNetDialog!!.setOnClickListener(object : TwoButtonDialog.OnClickListener {
            override fun onConfirm() {
                mLiveVideoView!!.start()
            }

            override fun onCancel() {
                finish()
            }
        })
    }

    var iLiveRecommendPop: VerticalLiveRecommendPop.ILiveRecommendPop =
        object : VerticalLiveRecommendPop.ILiveRecommendPop {
            // Closing marks the current key false so the 30-second cycle stops re-showing this
            // item.
            override fun onClose() {
                liveRecommendPop[liveRecommendKey] = false
                hideViewWithAnimation(mBinding.viewLiveRecommend)
            }

            override fun onGoCoupon(alertRecommend: AlertRecommend) {
                mViewModel.postCoupon(liveRecommendId)
            }
        }

    /**
     * The coupon-claim float appears only in landscape with effects on; tapping it opens the
     * coupon tab of the horizontal panel through a detail refresh.
     */
    fun onRecommendReceiveCoupon(alertRecommend: RecommendReceiveCoupon) {
        if (alertRecommend.isShow && !isPortrait && isShowSpecialEffects()) {
            mBinding.liveCouponHorizontalComponentFloat.setData(
                alertRecommend.nickName, alertRecommend.couponName
            )
            LiveUtils.startTranslateX(mBinding.liveCouponHorizontalComponentFloat, true)
            mBinding.liveCouponHorizontalComponentFloat.setOnClickListener {
                mBinding.liveCouponHorizontalComponentFloat.visibility = View.GONE
                mBinding.liveCouponHorizontalComponent.setInitPosition(LiveCouponHorizontalComponent.LIVE_RECOMMEND_COUPON)
                mViewModel.getLiveDetail(liveRoomParameters!!.liveId, true)
            }
        } else {
            mBinding.liveCouponHorizontalComponentFloat.visibility = View.GONE
        }
    }

    fun onSuccessAlertRecommend(alertRecommend: AlertRecommend) {
        hideDialogJob?.cancel()
        // A value of 0 withdraws the pop-up and clears all stored states. Otherwise the id comes
        // from the recommend type. Example: type 3 with formId 7 gives "form:7" and key
        // "3:form:7". An unknown type keeps the previous id.
        if (alertRecommend.isAlertRecommend == 0) {
            liveRecommendPop.clear()
            hideViewWithAnimation(mBinding.viewLiveRecommend)
        } else {
            mBinding.viewLiveRecommend.setLiveEnterPipListener(liveEnterPipListener)
            mBinding.viewLiveRecommend.setData(alertRecommend, iLiveRecommendPop)
            liveRecommendType = alertRecommend.recommendType
            when (alertRecommend.recommendType) {
                0 -> liveRecommendId = alertRecommend.productId.toString()
                1 -> liveRecommendId = alertRecommend.packageId.toString()
                2 -> liveRecommendId = alertRecommend.recommendCoupon.couponId
                3 -> liveRecommendId = "form:" + alertRecommend.formId

                else -> {}
            }
            livePopRecommend(liveRecommendId)
        }
    }

    fun showViewWithAnimation(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hideViewWithAnimation(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Job that hides the pop-up after 4 s and re-shows it 30 s later; each new cycle and each
     * teardown cancels it.
     */
    var hideDialogJob: Job? = null

    /**
     * 展示推荐弹窗，并在延时后自动隐藏
     */
    fun livePopRecommend(liveRecommendId: String) {
        if (liveRecommendId == "") {
            return
        }
        if (liveRecommendPop[liveRecommendKey] != null && !(liveRecommendPop[liveRecommendKey] ?: false)) {
            hideViewWithAnimation(mBinding.viewLiveRecommend)
            return
        }
        liveRecommendPop.clear()
        liveRecommendPop.put(liveRecommendKey, true)
        if (!isEnterPipModel) {
            showViewWithAnimation(mBinding.viewLiveRecommend)
            mBinding.viewLiveRecommend.visibility = View.VISIBLE
            mBinding.viewLiveRecommend.setGravity(if (isPortrait) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE)
            val targetLiveRecommendKey = liveRecommendKey
            // Cancelling first leaves at most one cycle running, even when orientation changes
            // call this again.
            hideDialogJob?.cancel()
            hideDialogJob = GlobalScope.launch(Dispatchers.Main) {
                delay(4000)
                if (targetLiveRecommendKey == liveRecommendKey) {
                    hideViewWithAnimation(mBinding.viewLiveRecommend)
                    liveRecommendPop.put(liveRecommendKey, false)
                }
                delay(30000)
                // Inside this method liveRecommendId is the parameter, which shadows the property,
                // while liveRecommendType and liveRecommendKey read the properties; so the string
                // here combines the current type with the id the cycle started with.
                liveRecommendPop["$liveRecommendType:$liveRecommendId"] = true
                livePopRecommend(liveRecommendId)
            }
        }
    }

    fun onPostCouponSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            // A claimed coupon dismisses the pop-up for good by marking its key false.
            liveRecommendPop[liveRecommendKey] = false
            hideViewWithAnimation(mBinding.viewLiveRecommend)
        }
    }

    private fun isCanPipModel(): Boolean {
        return when {
            // PiP needs API 26 (O) or later and the system picture-in-picture feature.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> false
            !packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) -> false
            else -> true
        }
    }

    private fun hasPermission(): Boolean {
        val appOpsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // checkOpNoThrow returns a mode instead of throwing; only MODE_ALLOWED counts as
        // permission.
        val mode = appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_PICTURE_IN_PICTURE, applicationInfo.uid, packageName
        )
        return mode == AppOpsManager.MODE_ALLOWED
    }

    private fun enterPipModel() {
        if (!isCanPipModel()) {
            Toast.makeText(this, "无法进入PIP模式", Toast.LENGTH_SHORT).show()
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The orientation is saved for restoring on exit, and the pop-up is hidden. The window
            // uses a 16:9 ratio with no custom actions; from API 31 it also enters PiP on its own
            // when the user leaves, without seamless resize.
            this.pictureInPictureConfiguration = if (isPortrait) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE
            hideViewWithAnimation(mBinding.viewLiveRecommend)
            val pictureInPictureBuilder = PictureInPictureParams.Builder()
            pictureInPictureBuilder.setActions(ArrayList())
            pictureInPictureBuilder.setAspectRatio(Rational(16, 9))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pictureInPictureBuilder.setSeamlessResizeEnabled(false)
                pictureInPictureBuilder.setAutoEnterEnabled(true)
            }
            enterPictureInPictureMode(pictureInPictureBuilder.build())
        }
    }

    /**
     * 进入或者退出pip模式
     *
     * @param isInPictureInPictureMode 进入或退出的标志
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        isEnterPipModel = isInPictureInPictureMode
        if (isInPictureInPictureMode) {
            //进入pip模式
            mLiveFloatingView?.dismiss()
            // All children of the live root move into the PiP root, so only that layout is laid
            // out in the small window; exiting moves them back in order.
            moveViews(mBinding.rootLiveLayout, mBinding.rootPipVideoLayout)
            if (mCourseDetailInfo != null) {
                GioVideoUtils.gioEnterPictureEvent(
                    mCourseDetailInfo!!.productId.toString(), mCourseDetailInfo!!.productName,
                    liveRoomParameters!!.liveId.toString(), liveRoomParameters!!.liveName
                )
            }
        } else {
            //退出pip模式
            moveViews(mBinding.rootPipVideoLayout, mBinding.rootLiveLayout)
            // The orientation from before PiP is restored. If the lifecycle is already below
            // STARTED when PiP ends, the activity finishes instead of staying in the background.
            requestedOrientation = if (pictureInPictureConfiguration == Configuration.ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            if (lifecycle.currentState < Lifecycle.State.STARTED) {
                finish()
            }
        }
    }

    /**
     * Shows the FloatingX window and, if it has a view, moves every child of the video container
     * into its display container. Close moves them back, and return also starts LivePlayActivity
     * again.
     */
    fun showLiveFloat() {
        if (mCourseDetailInfo != null) {
            GioVideoUtils.gioEnterPictureEvent(
                mCourseDetailInfo!!.productId.toString(), mCourseDetailInfo!!.productName,
                liveRoomParameters!!.liveId.toString(), liveRoomParameters!!.liveName
            )
        }
        LiveFloatManager.show()
        if (FloatingX.control().view == null) return

        val container =
            FloatingX.control().view!!.findViewById<RelativeLayout>(R.id.rl_display_container)


        //将视图的父布局设置为浮动窗口容器
        moveViews(mBinding.rlVideoContainer, container)
        //设置浮窗中关闭按钮的点击事件
        FloatingX.control().view!!.findViewById<ImageView>(R.id.iv_display_container_close).clickWithTrigger {
            hindLiveFloat()
        }
        //设置浮窗中返回按钮的点击事件
        FloatingX.control().view!!.findViewById<ImageView>(R.id.iv_display_container_return).clickWithTrigger {
            hindLiveFloat()
            val intent = Intent(this@LivePlayActivity, LivePlayActivity::class.java)
            startActivity(intent)
        }
        //设置浮窗中媒体容器的点击事件
        container.clickWithTrigger { }
    }

    fun hindLiveFloat() {
        // 将视频视图从浮窗移回页面容器
        if (FloatingX.control().view != null) {
            val viewGroup = FloatingX.control().view!!.findViewById<ViewGroup>(R.id.rl_display_container)
            moveViews(viewGroup, mBinding.rlVideoContainer)
        }
        FloatingX.controlOrNull()?.hide()
    }

    /**
     * ViewGroup替换父布局
     *
     * @param originGroup 原父布局
     * @param destGroup   新父布局
     */
    private fun moveViews(originGroup: ViewGroup, destGroup: ViewGroup) {
        // The child count is read once before the loop. Example: children A, B, C are appended to
        // the destination as A, B, C, after any children it already has.
        val originGroupCount = originGroup.childCount
        for (i in 0 until originGroupCount) {
            //每次移除后子View索引前移，因此始终取索引0
            val childView = originGroup.getChildAt(0)
            originGroup.removeView(childView)
            destGroup.addView(childView)
        }
    }

    /**
     * 获取系统UI可见性标志
     * @param isFull 是否全屏
     */
    fun getSystemUiVisibility(isFull: Boolean): Int {
        // Only false is passed in this class, giving SYSTEM_UI_FLAG_VISIBLE for portrait.
        return if (isFull) {
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
    }

    override fun onBindViewModel(): Class<LivingVideoViewModel> {
        return LivingVideoViewModel::class.java
    }
}
