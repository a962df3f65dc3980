/*
 * Plays a recorded course video alongside a course catalog fragment, and serves as the host that
 * the player view and the catalog call back into. initIntentData reads the RecordingVideoInfo
 * extra and decides whether the video is already on the device. onCreate then builds the catalog
 * from the course detail, or asks the view model for that detail first. Results observed in
 * initViewObservable are mostly forwarded to mVideoView, while catalog selections decide what the
 * player loads. Rotation moves one catalog container between a bottom slot and a landscape side
 * panel. Browsing time runs from onResume and is reported on pause or destroy once product detail
 * has arrived.
 */
package com.obdevik.record

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.ccvideo.BR
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.catalog.interf.ICourseCatalogListener
import com.obdevik.ccvideo.catalog.interf.ICourseCatalogSuccessListener
import com.obdevik.ccvideo.catalog.ui.CourseCatalogFragment
import com.obdevik.ccvideo.databinding.ActivityRecordingVideoPlayBinding
import com.obdevik.ccvideo.download.video.ArkVideoDownloadHelper
import com.obdevik.ccvideo.interf.IHostActivity
import com.obdevik.ccvideo.model.CourseSummary
import com.obdevik.ccvideo.model.CourseVideoMark
import com.obdevik.ccvideo.model.UserNotes
import com.obdevik.ccvideo.view.VideoFeedBackDialog
import com.obdevik.ccvideo.view.VideoFeedBackSuccessDialog
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.TokenDetail
import com.obdevik.common.bean.arkcatalog.ArkCatalogRoot
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.enumbean.CourseCatalogEnum
import com.obdevik.common.bean.feedback.FeedBack
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.common.gio.GioVideoUtils
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.database.entity.study.VideoStudyRecord
import com.obdevik.common.iservice.MineServiceARouter
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.livemodule.live.room.RotationObserver
import com.obdevik.livemodule.live.room.SensorOrientationManger
import com.obdevik.living.LiveUtils
import com.obdevik.progress.VideoStudyRecordHelper
import com.obdevik.record.interf.IVideoView
import com.obdevik.router.VideoArouterTurn
import com.qh.tool.glide.GlideUtils
import com.qh.tool.log.QHLog

import org.greenrobot.eventbus.EventBus

class RecordingReplayVideoPlayActivity
    : BaseMvvmDataBindingActivity<ActivityRecordingVideoPlayBinding, RecordingVideoPlayViewModel>(),
    View.OnClickListener,
    IHostActivity {

    // The player view seen through IVideoView, assigned in onCreate; most callbacks dereference it
    // with !!, so they expect onCreate to have run.
    private var mVideoView: IVideoView? = null

    // Bound to the current thread's Looper, or null when the thread has none; it is handed to
    // RotationObserver.
    var mHandler: Handler? = null
    var mOrientationManger: SensorOrientationManger? = null
    var mRotationObserver: RotationObserver? = null


    // Page parameters from the intent; almost every method dereferences this with !!, so it must
    // be set by initIntentData before onCreate's body reads it.
    private var mRecordingVideoInfo: RecordingVideoInfo? = null
    // True for offline-catalog entries, or when ArkVideoDownloadHelper finds a downloaded file for
    // videoType "1" or "4".
    private var isCached: Boolean = false
    private var mCourseCatalogFragment: CourseCatalogFragment? = null
    // Passed to the player only with the first resource the catalog delivers, then cleared.
    private var isFirstPlayVideo = true
    private var cm: ConnectivityManager? = null
    var mProductDetail: ProductDetail? = null//退出埋点用的商品详情
    // Start timestamp in milliseconds set in onResume; 0 means nothing is pending, and
    // gioVideoBrowse resets it so a pause followed by destroy does not report twice.
    private var mBrowsingDuration: Long = 0

    //反馈异常
    private var mVideoFeedBackDialog: VideoFeedBackDialog? = null
    var videoFeedBackSuccessDialog: VideoFeedBackSuccessDialog? = null


    override fun onBindLayout(): Int = R.layout.activity_recording_video_play

    override fun onBindVariableId(): Int = BR.viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val looper = Looper.myLooper()
        // A Handler is only created when this thread has a Looper; otherwise RotationObserver
        // receives null.
        mHandler = if (looper != null) {
            Handler(looper)
        } else {
            null
        }
        mOrientationManger = SensorOrientationManger(this)
        // The observer is started in onResume and stopped in onPause, together with the sensor
        // requests of mOrientationManger.
        mRotationObserver = RotationObserver(mHandler, this, mOrientationManger)
        //状态栏设置为黑色
        setStatusBar(R.color.black, false)
        GlideUtils.loadGif(this, mBinding.ivConsultingService, R.mipmap.ic_customer_service_gif)

        // The player gets its parameters, including whether to play the local copy, before the
        // catalog exists.
        mBinding.viewRecordingVideo.apply {
            setHostActivity(this@RecordingReplayVideoPlayActivity)
            setPlayerParams(mRecordingVideoInfo!!, isCached);
        }
        mVideoView = mBinding.viewRecordingVideo
        // The close button slides the landscape catalog panel out; openCourseCatalogFrag slides it
        // back in.
        mBinding.viewLandscapeCataloguerClose.setOnClickListener {
            LiveUtils.startTranslateX(mBinding.llLandscapeCourseCatalogue, false)
        }
        // Kept so the connectivity receiver can read the active network, and fetched again there
        // if still null.
        cm = this@RecordingReplayVideoPlayActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Product detail is fetched only when online; it feeds the exit event in gioVideoBrowse. A
        // cached entry without course info cannot build a catalog, so the page closes. An online,
        // uncached entry without courseDetailInfo fetches it.
        if (NetworkUtils.isConnected()) {
            // The response lands in mProductDetail through productDetailSuccessLiveData, which is
            // what lets gioVideoBrowse report.
            mViewModel.getProductDetail(mRecordingVideoInfo!!.productId)
            if (isCached) {
                mRecordingVideoInfo?.let {
                    //缓存课程数据
                    if (mRecordingVideoInfo!!.courseDetailInfo != null) {
                        // isLocalVideo true makes the catalog use the offline mode.
                        initBottomFragment(mRecordingVideoInfo!!.courseDetailInfo!!, true)
                    } else {
                        showToast("课程信息为空～", 0)
                        finish()
                    }

                }
            } else {
                // An entry without the course's detail (the course calendar's) fetches it first.
                mRecordingVideoInfo!!.courseDetailInfo?.let { initBottomFragment(it, false) }
                    ?: mViewModel.getCourseDetailInfo(mRecordingVideoInfo!!.courseId)

            }

        } else {
            // Offline, only a cached entry that carries course detail gets a catalog; otherwise
            // the page stays open without one after the toast.
            if (isCached && mRecordingVideoInfo!!.courseDetailInfo != null) {
                //网络不在线
                val courseDetailInfo = mRecordingVideoInfo!!.courseDetailInfo
                initBottomFragment(courseDetailInfo!!, true)
            } else {
                showToast("请检查网络", 0)
            }

        }
        // Knowledge-point entries skip progress reporting setup, matching isReportProgress.
        if (isReportProgress()) {
            VideoStudyRecordHelper.init()
        }
        // Both conditions must hold: for example, an online course entry without
        // resourceChildConfig is locked to landscape, and setConfiguration is called directly so
        // the catalog moves into the side panel at once.
        if (mRecordingVideoInfo?.courseCatalogEnum != CourseCatalogEnum.COURSE_CATALOG_KNOWLEDGE && mRecordingVideoInfo!!.resourceChildConfig == null
        ) {
            //非知识点视频播放，设置横屏模式
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            setConfiguration(Configuration.ORIENTATION_LANDSCAPE)
        }
    }

    override fun initData() {

    }

    // A missing extra makes the cast to the non-null type throw, so the page needs this extra to
    // start.
    override fun initIntentData() {
        val intent = intent
        mRecordingVideoInfo =
            intent.getSerializableExtra("recording_video_page_info") as RecordingVideoInfo
        // Offline-catalog entries count as cached outright; other entries check for a downloaded
        // file by courseId plus videoId for type "1", or plus chapterId for type "4", and any
        // other videoType stays uncached.
        isCached = mRecordingVideoInfo?.courseCatalogEnum == CourseCatalogEnum.COURSE_CATALOG_COURSE_OFFLINE
        if (!isCached) {
            mRecordingVideoInfo?.let {
                if ("1" == it.videoType) {
                    isCached =
                        ArkVideoDownloadHelper.isVideoFileExist(mRecordingVideoInfo!!.courseId.toString(), it.videoId)
                } else if ("4" == it.videoType) {
                    isCached =
                        ArkVideoDownloadHelper.isBjyFileExist(mRecordingVideoInfo!!.courseId.toString(), "" + it.chapterId)
                }
            }

        }
    }

    // Chapter the catalog should highlight and scroll to; replaced whenever
    // getAssignCourseResource selects another chapter.
    private var mNowPlayChapterId = ""
    // Copies entry fields onto the course detail, picks one catalog mode, and installs the catalog
    // fragment; the mode order is resourceChildConfig, then local video, then day task, then
    // knowledge, else online. For example, a cached entry whose enum is DAY_TASK still gets the
    // offline mode, because isLocalVideo is checked first. It can run from onCreate or from the
    // course detail observer.
    private fun initBottomFragment(courseDetailInfo: CourseDetailInfo, isLocalVideo: Boolean) {
        courseDetailInfo.resourceChildConfig = mRecordingVideoInfo!!.resourceChildConfig
        courseDetailInfo.lastTimeOffset = mRecordingVideoInfo!!.lastTimeOffset

        if (mRecordingVideoInfo!!.resourceChildConfig != null) {
            courseDetailInfo.courseCatalogEnum = CourseCatalogEnum.COURSE_CATALOG_PREVIEW_PRACTISE
        } else if (isLocalVideo) {
            courseDetailInfo.courseCatalogEnum = CourseCatalogEnum.COURSE_CATALOG_COURSE_OFFLINE
        } else if (mRecordingVideoInfo!!.courseCatalogEnum == CourseCatalogEnum.COURSE_CATALOG_DAY_TASK) {
            courseDetailInfo.queryDate = mRecordingVideoInfo!!.queryDate
            courseDetailInfo.courseCatalogEnum = CourseCatalogEnum.COURSE_CATALOG_DAY_TASK
        } else {
            if (mRecordingVideoInfo!!.courseCatalogEnum == CourseCatalogEnum.COURSE_CATALOG_KNOWLEDGE) {
                courseDetailInfo.knowledgeVideo = mRecordingVideoInfo!!.knowledgeVideo
                courseDetailInfo.courseCatalogEnum = CourseCatalogEnum.COURSE_CATALOG_KNOWLEDGE
            } else {
                courseDetailInfo.courseCatalogEnum = CourseCatalogEnum.COURSE_CATALOG_COURSE_ONLINE
            }

        }
        mNowPlayChapterId = mRecordingVideoInfo!!.chapterId.toString() + ""
        mCourseCatalogFragment = VideoArouterTurn.goToCourseCatalogFragment(
            this,
            courseDetailInfo,
            true,
            mNowPlayChapterId + "", 0
        ) as CourseCatalogFragment
        // replace under FRAGMENT_TAG keeps a single catalog in the container; exceptions are
        // swallowed, but the listeners below are still attached to the fragment object.
        try {
            QHLog.i("setConfiguration", "addFragment")
            if (findViewById<FrameLayout?>(R.id.fl_course_catalogue_container) != null) {
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.fl_course_catalogue_container,
                        mCourseCatalogFragment as Fragment,
                        FRAGMENT_TAG
                    )
                    .commit()
            }
        } catch (ignored: Exception) {
        }
        mCourseCatalogFragment?.let {
            it.setCatalogSuccessListener(object : ICourseCatalogSuccessListener {
                override fun onCourseCatalogSuccess(arkCatalogRoot: ArkCatalogRoot) {
                    // Subtitles and summary are enabled only when their flag equals 1; any other
                    // value turns them off.
                    if (arkCatalogRoot.curriculumRespVO != null) {
                        mVideoView!!.setShowSubtitles(arkCatalogRoot.curriculumRespVO!!.isSubtitleEnabled == 1)
                        mVideoView!!.setShowCourseSummary(arkCatalogRoot.curriculumRespVO!!.isSummaryEnabled == 1)
                    }
                }
            })
            it.setICourseCatalogListener(object : ICourseCatalogListener {
                override fun onCourseResource(courseResource: CourseResource, isPlay: Boolean) {
                    if (courseResource == null) {
                        return
                    }
                    // Resources of videoType "2" or "5" open the replay screen instead, and the
                    // return keeps them out of the recorded player; a null chapterId is sent as 0.
                    if ("2" == courseResource.videoType || "5" == courseResource.videoType) {
                        //直播回放
                        VideoServiceARouterTurn.getVideoService().goReplayVideo(this@RecordingReplayVideoPlayActivity, ReplayVideoInfo().apply {
                            courseId = courseDetailInfo.id
                            chapterId = courseResource.chapterId?.toInt() ?: 0
                        })
                        return
                    }
                    // Only the first call passes true, because the flag is cleared right after.
                    mBinding.viewRecordingVideo.onCourseResource(courseResource, isPlay, isFirstPlayVideo)
                    isFirstPlayVideo = false
                }

                override fun onCourseCatalogCheckAll(isCheckAll: Boolean, isCheck: Boolean) {}

                // The player's download button is shown again when the download did not succeed
                // and hidden when it did; nothing happens if the bottom bar is null.
                override fun onDownLoadSuccess(isSeccess: Boolean) {
                    //下载成功后隐藏下载按钮
                    val btnDown =
                        mBinding.viewRecordingVideo.mVideoBottom?.mIvRecordingVideoDown
                    btnDown?.visibility = if (!isSeccess) View.VISIBLE else View.GONE
                }
            })
        }

    }

    // Without a catalog there is no next item to play, so the user is told to leave and retry.
    override fun playNextVideo() {
        mCourseCatalogFragment?.let {
            it.nextVideo()
        } ?: ArkToastUtils.showToast("目录未找到，请退出重试~")
    }

    override fun playPreVideo() {
        mCourseCatalogFragment?.let {
            it.previousVideo()
        } ?: ArkToastUtils.showToast("目录未找到，请退出重试~")
    }

    // Records whether mReceiver is registered, so it is registered once and unregistered only when
    // it was registered.
    var mReceiverTag = false  //广播接受者标识
    override fun downloadVideo() {

    }

    // The connectivity receiver is registered on the first successful play; later calls return
    // early.
    override fun playSuccess() {
        if (mReceiverTag) return
        //注册广播
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(mReceiver, intentFilter)
        mReceiverTag = true
    }


    // Slides the landscape catalog in and scrolls it to the current chapter; a failing scroll is
    // ignored.
    override fun openCourseCatalogFrag() {
        LiveUtils.startTranslateX(mBinding.llLandscapeCourseCatalogue, true)
        try {
            mCourseCatalogFragment?.scrollToPosition(mNowPlayChapterId)
        } catch (ignored: Exception) {
        }
    }

    /**
     * 获取课程概述
     */
    override fun getCourseSummary(videoId: Int) {
        mViewModel.getCourseSummary(videoId, 1)
    }

    // The request uses nodeId together with the entry's courseId.
    override fun getVideoMarkList(nodeId: Int, videoId: Int, isShowLoading: Boolean) {
        mViewModel.getVideoMarkList(
            nodeId,
            mRecordingVideoInfo?.courseId!!,
            isShowLoading
        )
    }

    /**
     * 获取该课程付费用户的所有批注
     */
    override fun getCourseVideoMarkList(videoId: Int) {
        mViewModel.getCourseVideoMarkList(videoId)
    }

    // Fills the mark's identifiers from the entry before posting: curriculumId from
    // productCurriculumId, userProductId from courseId, and courseId from productId; a missing
    // entry field throws.
    override fun postVideoMark(videoMark: VideoMark, file: Bitmap?) {
        videoMark.curriculumId = mRecordingVideoInfo?.productCurriculumId!!
        videoMark.userProductId = mRecordingVideoInfo?.courseId!!
        videoMark.courseId = mRecordingVideoInfo?.productId!!
        videoMark.courseName = mRecordingVideoInfo?.courseName!!
        mViewModel.postVideoMark(videoMark, file)
    }

    override fun deleteVideoMark(videoMark: VideoMark) {
        mViewModel.deleteVideoMark(videoMark)
    }

    override fun putVideoMark(videoMark: VideoMark) {
        mViewModel.putVideoMark(videoMark)
    }

    // Posting and deleting a mark both lead to onRefVideoMarkListSuccess, which reloads the list.
    override fun initViewObservable() {
        //提交反馈成功
        observe(this, mViewModel.addFeedBackLiveData, { this.onFeedBackSuccess(it) })
        //获取视频Token
        observe(this, mViewModel.tokenDetailLiveData, { this.onTokenDetailSuccess(it) })
        observe(this, mViewModel.videoMarkListLiveData, this::onVideoMarkListSuccess)
        observe(this, mViewModel.courseVideoMarkListLiveData, this::onCourseVideoMarkListSuccess)
        observe(this, mViewModel.courseSummaryLiveData, this::onCourseSummarySuccess)
        observe(
            this,
            mViewModel.postVideoMarkSuccessLiveData,
            this::onRefVideoMarkListSuccess
        )
        observe(
            this,
            mViewModel.deleteVideoMarkSuccessLiveData,
            this::onRefVideoMarkListSuccess
        )
        observe(
            this,
            mViewModel.productDetailSuccessLiveData,
            { mProductDetail = it })
        // Course detail fetched because the entry lacked it is stored back with its name, then the
        // catalog is built in non-local mode.
        observe(this, mViewModel.courseDetailInfoLiveData, {
            mRecordingVideoInfo!!.courseDetailInfo = it
            mRecordingVideoInfo!!.courseName = it.productName
            initBottomFragment(it, false)
        })
    }


    // Requires the catalog to exist, since the fragment is dereferenced with !!; the stored
    // chapter id also drives later scrolling.
    override fun getAssignCourseResource(chapterId: String) {
        mNowPlayChapterId = chapterId
        mCourseCatalogFragment!!.playVideo(mNowPlayChapterId)

    }

    // Already uploaded feedback is submitted at once with type 7; otherwise a dialog collects the
    // question text and type before submitting.
    override fun videoFeedBack(feedBack: FeedBack) {
        if (feedBack.isUpload) {
            feedBack.type = 7
            mViewModel.addFeedBack(feedBack)
        } else {
            mVideoFeedBackDialog = VideoFeedBackDialog(this) { feedBackContent: String, i: Int ->
                feedBack.question = feedBackContent
                feedBack.type = i
                mViewModel.addFeedBack(feedBack)
            }
            mVideoFeedBackDialog!!.show()
        }
    }

    /**
     * 知识点视频不需要上报学习进度
     */
    fun isReportProgress(): Boolean {
        return mRecordingVideoInfo!!.courseCatalogEnum != CourseCatalogEnum.COURSE_CATALOG_KNOWLEDGE
    }

    // Timer control is delegated to VideoStudyRecordHelper only when progress is reported, and is
    // otherwise ignored.
    override fun controlStudyProgressTimer(
        courseStudyProgressInfo: VideoStudyRecord,
        timerStatus: Int,
        currentTime: Int,
        currentTimeListener: VideoStudyRecordHelper.CurrentTimeListener
    ) {
        if (isReportProgress()) {
            VideoStudyRecordHelper.controlStudyProgressTimer(
                courseStudyProgressInfo,
                timerStatus,
                currentTime,
                currentTimeListener
            )
        }
    }

    // The feedback dialog is dismissed on rotation, so its input is not carried over to the new
    // layout.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setConfiguration(newConfig.orientation)
        if (mVideoFeedBackDialog != null) {
            mVideoFeedBackDialog!!.dismiss()
        }
    }

    /**
     * UI设置横竖屏
     */
    fun setConfiguration(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                QHLog.i("setConfiguration", "ORIENTATION_LANDSCAPE")
                mVideoView!!.onScreenLandscape()
                mBinding.rlBottomCourseCatalogue.removeAllViews()
                mBinding.flLandscapeCourseCatalogueContainer.removeAllViews()
                mBinding.flLandscapeCourseCatalogueContainer.addView(mBinding.flCourseCatalogueContainer)

            }
            Configuration.ORIENTATION_PORTRAIT -> {

                QHLog.i("setConfiguration", "ORIENTATION_PORTRAIT")
                mVideoView!!.onScreenPortrait()
                mBinding.llLandscapeCourseCatalogue.setVisibility(View.GONE)
                mBinding.flLandscapeCourseCatalogueContainer.removeAllViews()
                mBinding.rlBottomCourseCatalogue.removeAllViews()
                mBinding.rlBottomCourseCatalogue.addView(mBinding.flCourseCatalogueContainer)
                try {
                    mCourseCatalogFragment?.scrollToPosition(mNowPlayChapterId)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    // The browse timer restarts on every resume, so each foreground stretch is measured on its
    // own.
    override fun onResume() {
        mVideoView!!.onResume()
        mOrientationManger!!.requestSensor()
        mRotationObserver!!.startObserver()
        mBrowsingDuration = System.currentTimeMillis()
        super.onResume()

    }

    // Reports the time spent since onResume as the page goes to the background.
    override fun onPause() {
        mVideoView!!.onPause()
        mRotationObserver!!.stopObserver()
        mOrientationManger!!.abandonSensor()
        //界面退到后台记录时间
        gioVideoBrowse()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        mVideoView!!.onStop(isAppOnForeground)
    }

    // The destroy report only fires if a pause has not already reset the timer; the receiver is
    // unregistered only if playSuccess registered it.
    override fun onDestroy() {
        super.onDestroy()
        mVideoView!!.onDestroy()
        //Activity销毁记录时间
        gioVideoBrowse()
        if (mReceiverTag) {
            unregisterReceiver(mReceiver)
        }
    }

    /**
     * 视频页退出埋点：退到后台或页面退出时调用，上报后清零计时
     */
    fun gioVideoBrowse() {
        if (mBrowsingDuration > 0 && mProductDetail != null) {
            val mBrowsingDurationCount = System.currentTimeMillis() - mBrowsingDuration
            val productName: String = mProductDetail!!.productCategoryName.substringAfterLast("/")
            val productId: String = mProductDetail!!.productId.toString()
            val realName = mProductDetail!!.name
            val sellPrice = mProductDetail!!.sellPrice
            GioVideoUtils.gioVideoDetailExitEvent(
                productId, realName, productName, sellPrice, mBrowsingDurationCount, false
            )
            mBrowsingDuration = 0L
        }
    }

    override fun onBindViewModel(): Class<RecordingVideoPlayViewModel> {
        return RecordingVideoPlayViewModel::class.java
    }

    private val FRAGMENT_TAG = "COURSE_CATALOG_FRAGMENT"

    // Turns the active network into a player status: an available Wi-Fi network gives WIFI, any
    // other available network gives MOBILEWEB, and no network or an unavailable one gives NETLESS.
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                if (cm == null) cm = this@RecordingReplayVideoPlayActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = cm!!.activeNetworkInfo
                if (info != null && info.isAvailable) {
                    if (info.type == ConnectivityManager.TYPE_WIFI) {
                        mVideoView!!.onNetworkChange(NetworkStatus.WIFI)
                    } else {
                        mVideoView!!.onNetworkChange(NetworkStatus.MOBILEWEB)
                    }
                } else {
                    mVideoView!!.onNetworkChange(NetworkStatus.NETLESS)
                }
            }
        }
    }

    //获取视频TokenInfo
    fun getBjyTokenInfo(vid: String, i: Int, userProductId: Int, isAllowAudition: Int) {
        mViewModel.getBjyTokenInfo(vid, i, userProductId, isAllowAudition)
    }

    //视频TokenInfo获取成功
    fun onTokenDetailSuccess(tokenDetail: TokenDetail) {
        mVideoView!!.onTokenSuccess(tokenDetail)
    }

    //课程批注列表属性
    fun onVideoMarkListSuccess(videoMarkList: List<VideoMark>) {
        mVideoView!!.onVideoMarkListSuccess(videoMarkList)
    }

    //课程概述属性
    fun onCourseSummarySuccess(courseSummary: CourseSummary) {
        mVideoView!!.onCourseSummarySuccess(courseSummary)
    }

    //该课程付费用户的所有批注
    fun onCourseVideoMarkListSuccess(courseVideoMarkList: List<CourseVideoMark>) {
        mVideoView!!.onCourseVideoMarkListSuccess(courseVideoMarkList)
    }

    //批注添加或删除成功之后再次刷新列表
    fun onRefVideoMarkListSuccess(videoMark: VideoMark) {
        EventBus.getDefault().post(UserNotes(nodeId = videoMark.nodeId))
        mViewModel.getVideoMarkList(videoMark.nodeId, videoMark.userProductId)
    }

    //提交反馈成功
    fun onFeedBackSuccess(feedBack: FeedBack) {
        if (feedBack.id != -1) {
            mVideoFeedBackDialog?.also {
                it.dismiss()
            }
            videoFeedBackSuccessDialog =
                VideoFeedBackSuccessDialog(this) {
                    PermissionHelper.openPermission(
                        BaseApplication.currentActivity() as Activity,
                        "读取电话状态",
                        "网络检测",
                        Manifest.permission.READ_PHONE_STATE
                    ) {
                        videoFeedBackSuccessDialog?.let {
                            it.dismiss()
                        }
                        MineServiceARouter.getService()
                            .goToNetWorkActivity(this, feedBack.id)
                    }
                }
            videoFeedBackSuccessDialog!!.show()
        } else {
            val toastLayoutView =
                ArkToastUtils.buildLayoutToast(R.layout.layout_recording_video_error)
            toastLayoutView!!.show()
        }
    }


    // The three connectivity states that mReceiver reports to the player.
    enum class NetworkStatus {
        WIFI, MOBILEWEB, NETLESS
    }
}
