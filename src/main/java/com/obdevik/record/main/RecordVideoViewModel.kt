/*
 * Backs the recorded-video playback screen: it loads course info for the current catalog, sizes
 * the player, restores the resume position, drives study-progress reporting, and fetches AI
 * assistant status, video marks, playback tokens and feedback results. Each network call runs
 * inside launchUI and publishes its result to a MutableLiveData field, which the screen observes
 * through the matching read-only LiveData. The runtime type of the catalog params decides where
 * course info comes from, whether progress is reported and which analytics values are sent. Two
 * pieces of state connect the methods: the product detail stored by getVideoCourseInfo and the
 * start time set through setBrowsingDuration. gioVideoBrowse needs both before it can send its
 * exit event.
 */
package com.obdevik.record.main

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.window.layout.WindowMetricsCalculator
import com.alibaba.fastjson.JSONArray
import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.api.VideoRepository
import com.obdevik.catalog.model.HasCatalogContext
import com.obdevik.catalog.model.KnowledgeCatalogParams
import com.obdevik.catalog.model.OfflineCourseCatalogParams
import com.obdevik.catalog.model.TrialLessonParams
import com.obdevik.ccvideo.fragment.ai.CourseTabType
import com.obdevik.ccvideo.model.AiAssistantStatus
import com.obdevik.ccvideo.model.CourseVideoMark
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.TokenDetail
import com.obdevik.common.bean.catalog.CatalogParams
import com.obdevik.common.bean.catalog.RecordParams
import com.obdevik.common.bean.feedback.FeedBack
import com.obdevik.common.bean.feedback.TerraceEnum
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.gio.GioVideoUtils
import com.obdevik.common.gio.GioVideoValueEvent
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.database.StudyDbManager
import com.obdevik.database.entity.study.VideoStudyRecord
import com.obdevik.progress.VideoStudyRecordHelper
import com.obdevik.record.RecordHandler
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class RecordVideoViewModel : BaseViewModel() {

    /**
     * Created lazily on first use and shared by every network call in this view model.
     */
    val videoRepository by lazy { VideoRepository() }

    /** 产品详情 */
    val _productDetailSuccess = MutableLiveData<ProductDetail>()

    //视频播放信息
    val _videoPlayCourseInfo = MutableLiveData<VideoPlayCourseInfo>()
    val videoPlayCourseInfoLiveData: LiveData<VideoPlayCourseInfo> = _videoPlayCourseInfo

    //视频播放详情页浏览时长
    val _browsingDuration = MutableLiveData<Long>(0)
    /**
     * Stores the page-entry time in milliseconds. gioVideoBrowse treats 0 as "no session started"
     * and resets the value to 0 after sending, so each non-zero start time produces at most one
     * exit event.
     */
    fun setBrowsingDuration(timeMillis: Long) {
        _browsingDuration.value = timeMillis
    }

    /**
     * 视频课程标记列表(插入式)
     */
    val _courseVideoMarkList = MutableLiveData<MutableList<CourseVideoMark>>()
    val courseVideoMarkListLiveData: LiveData<MutableList<CourseVideoMark>> = _courseVideoMarkList

    /**
     * 视频标记列表
     */
    val _videoMarkList = MutableLiveData<MutableList<VideoMark>>()
    val videoMarkListLiveData: LiveData<MutableList<VideoMark>> = _videoMarkList

    //获取token
    val _tokenDetail = MutableLiveData<TokenDetail>()
    val tokenDetailLiveData: LiveData<TokenDetail> = _tokenDetail

    //编辑标记
    val _editVideoMarkSuccess = MutableLiveData<VideoMark>()
    val editVideoMarkSuccess: LiveData<VideoMark> = _editVideoMarkSuccess

    //AI 助手状态
    val _aiAssistantStatus = MutableLiveData<AiAssistantStatus>()
    val aiAssistantStatusLiveData: LiveData<AiAssistantStatus> = _aiAssistantStatus

    //回调
    val _addFeedBack = MutableLiveData<FeedBack>()
    val addFeedBackLiveData: LiveData<FeedBack> = _addFeedBack


    /**
     * Returns a (width, height) pair in pixels. In portrait the height is derived as 16:9 from the
     * display width. In landscape it comes either from WindowMetricsCalculator's maximum window
     * bounds or from the default display metrics.
     */
    fun getAvailableWindowSize(
        context: Context,
        wm: WindowManager? = null,
        isLand: Boolean
    ): Pair<Int, Int> {
        return if (!isLand) {
            val windowManager =
                wm ?: context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Integer math truncates the height. For example, a width of 1080 gives 1080 * 9 / 16
            // = 9720 / 16 = 607, not 607.5.
            windowManager.defaultDisplay.width to windowManager.defaultDisplay.width * 9 /(16)
        }
        else {
            if (BaseApplication.allActivities.isEmpty()) {
                // Returns before BaseApplication.currentActivity() is called, so this fixed pair
                // is used whenever no activity is tracked.
                return 720 to 1280
            }
            val currentActivity = BaseApplication.currentActivity()
            val metricsCalculator =
                WindowMetricsCalculator.getOrCreate().computeMaximumWindowMetrics(
                    currentActivity
                )
            // Despite its name, this holds whether the current activity is in multi-window mode.
            // The SDK check short-circuits first, so on versions below N the value is false.
            val isLandscape = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    && currentActivity.isInMultiWindowMode
            // Maximum window bounds are used only on a MIUI tablet window outside multi-window
            // mode. Every other landscape case reads the default display metrics.
            if (RecordHandler.isMIUITabletWindow(context) && !isLandscape) {
                metricsCalculator.bounds.width() to metricsCalculator.bounds.height()
            } else {
                val metrics = DisplayMetrics()
                val windowManager =
                    wm ?: context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getMetrics(metrics)
                metrics.widthPixels to metrics.heightPixels
            }
        }

    }

    /**
     * 按容器大小等比缩放视频尺寸，视频宽高无效时按 1280x720 计算
     */
    fun calculateVideoSize(
        containerWidth: Int,
        containerHeight: Int,
        videoWidth: Int,
        videoHeight: Int
    ): Pair<Int, Int> {
        // Non-positive video dimensions are replaced independently, so a 0x0 video is sized as
        // 1280x720 and a 0x480 video as 1280x480.
        val width = if (videoWidth <= 0) 1280 else videoWidth
        val height = if (videoHeight <= 0) 720 else videoHeight
        // Branch when the video fits entirely inside the container: it is scaled up by the smaller
        // ratio. For example, 1280x720 in 1920x1080 gives scale min(1.5, 1.5) = 1.5 and a result
        // of 1920x1080.
        return if (width <= containerWidth && height <= containerHeight) {
            val scale = min(containerWidth / width.toFloat(), containerHeight / height.toFloat())
            ceil(width * scale).toInt() to ceil(height * scale).toInt()
        } else {
            // Branch when either side overflows: the video is scaled down by the larger ratio so
            // both sides fit. For example, 1000x1000 in 800x900 gives scale max(1.25, 1.11) = 1.25
            // and a result of 800x800. ceil rounds any fractional result up.
            val scale = max(width.toFloat() / containerWidth, height.toFloat() / containerHeight)
            ceil(width / scale).toInt() to ceil(height / scale).toInt()
        }
    }

    /**
     * Returns the resume position in milliseconds. The locally stored chapter position is
     * multiplied by 1000, so a stored 95 becomes 95000. It returns 0 when the params are null, the
     * catalog has no catalog context, or no local record exists for the chapter.
     */
    fun getSeekPosition(recordParams: RecordParams?, chapterId: Int): Long {
        return recordParams?.run {
            val userProductId = when (val params = catalogParams) {
                is HasCatalogContext -> params.catalogContext.userProductId
                else -> null
            }
            if (userProductId != null) {
                (StudyProgressDbHelper
                    .getLocalLearnProgressToChapterId(userProductId, chapterId)?.position?.toLong()
                    ?: 0) * 1000
            } else 0
        } ?: 0
    }


    fun getVideoCourseInfo(recordParams: RecordParams?) {
        launchUI({ _, _ -> }) {
            // Branch order matters: offline and trial params are matched before the general
            // HasCatalogContext case. The error handler is empty, so a failed request emits
            // nothing.
            when (val catalogParams = recordParams?.catalogParams) {
                is OfflineCourseCatalogParams -> {
                    val downloadCourse =
                        StudyDbManager.db.courseInformationDao()
                            .queryFindCourseInformation(
                                catalogParams.catalogContext.userProductId
                            )
                    // If no downloaded course record exists for the user product, no course info
                    // is emitted at all.
                    downloadCourse?.run {
                        val videoPlayCourseInfo = VideoPlayCourseInfo(
                            catalogParams.catalogContext.userProductId,
                            catalogParams.catalogContext.productId,
                            catalogParams.catalogContext.productSkuId,
                            catalogParams.catalogContext.curriculumId,
                            productName
                        )
                        _videoPlayCourseInfo.value = videoPlayCourseInfo
                    }
                }

                is TrialLessonParams -> {
                    val productId = catalogParams.productId
                    val productDetail = videoRepository.getProductDetail(productId)
                    productDetail?.run {
                        _productDetailSuccess.value = productDetail
                        // The first SKU is used. An empty SKU list falls back to productSkuId 0,
                        // and userProductId is always 0 for trial lessons.
                        val productSkuSimpleEntity = productDetail.productSkuSimpleVOS.firstOrNull()
                        val videoPlayCourseInfo = VideoPlayCourseInfo(
                            0,
                            catalogParams.productId,
                            productSkuSimpleEntity?.productSkuId ?: 0,
                            catalogParams.curriculumId,
                            productDetail.name
                        )
                        _videoPlayCourseInfo.value = videoPlayCourseInfo
                    }
                }

                is HasCatalogContext -> {
                    val productId = catalogParams.catalogContext.productId
                    val productCurriculumId = catalogParams.catalogContext.curriculumId
                    val userProductId = catalogParams.catalogContext.userProductId
                    val productSkuId = catalogParams.catalogContext.productSkuId

                    val videoPlayCourseInfo = VideoPlayCourseInfo(
                        userProductId, productId, productSkuId, productCurriculumId
                    )
                    // Course info is emitted once right away without a product name, so the player
                    // can start before the product request returns.
                    _videoPlayCourseInfo.value = videoPlayCourseInfo


                    //获取课程不相同的字段 producName
                    val productDetail = videoRepository.getProductDetail(productId)
                    val productDetailData = productDetail
                    if (productDetailData != null) {
                        _productDetailSuccess.value = productDetailData
                        // Mutates the instance that was already emitted, then sets it again so
                        // observers are notified a second time, now with the name filled in.
                        videoPlayCourseInfo.productName = productDetailData.name
                        _videoPlayCourseInfo.value = videoPlayCourseInfo
                    }

                }

                else -> {
                    // Reached for null params or any catalog type not matched above.
                    ArkToastUtils.showToast("不支持的目录类型")
                }
            }
        }
    }


    /**
     * Builds the progress record from the current playback state. Missing course info or node
     * fields default to 0 or null. Millisecond values are truncated to whole seconds, so 125900 ms
     * becomes 125.
     */
    fun uploadBean(videoPlayData: VideoPlayData): VideoStudyRecord {
        val videoPlayCourseInfo = videoPlayData.videoPlayCourseInfo
        val videoStudyRecord = VideoStudyRecord()
        videoStudyRecord.run {
            userProductId = videoPlayCourseInfo?.userProductId ?: 0
            productId = videoPlayCourseInfo?.productId ?: 0
            productSkuId = videoPlayCourseInfo?.productSkuId ?: 0
            //curriculumId是productCurriculumId
            curriculumId = videoPlayCourseInfo?.productCurriculumId ?: 0
            chapterId = videoPlayData.currentNode?.chapterId ?: 0
            chapterName = videoPlayData.currentNode?.name
            position = videoPlayData.currentPosition.div(1000).toInt()
            videoTotalTime = videoPlayData.duration.div(1000).toInt()
            //录播
            sourceType = 3
        }
        return videoStudyRecord
    }


    /**
     * 启用服务定时上传学习进度
     */
    fun controlStudyProgressTimer(videoPlayData: VideoPlayData, timerStatus: Int) {
        //获取当前实际播放时长
        val currentTimeListener = object : VideoStudyRecordHelper.CurrentTimeListener {
            // Read by the helper each time it needs the position. The position is clamped to the
            // duration before converting to seconds, so 600500 ms with a 600000 ms duration
            // reports 600.
            override val currentTime: Int get() {
                val playPosition = videoPlayData.currentPosition
                val currentPosition =
                    if (playPosition > videoPlayData.duration) videoPlayData.duration else playPosition
                return currentPosition.toInt().div(1000)
            }
        }
        val catalogParams = videoPlayData.catalogParams
        // Knowledge-point and trial catalogs never start the timer; every other type, including
        // null, does.
        if (isReportProgress(catalogParams)) {
            VideoStudyRecordHelper.controlStudyProgressTimer(
                uploadBean(videoPlayData),
                timerStatus,
                (videoPlayData.currentPosition.div(1000).toInt()),
                currentTimeListener
            )
        }

    }


    //gio视频浏览事件
    fun gioVideoBrowse(isAudition: Boolean = false) {
        // A missing or zero start time means setBrowsingDuration was never given an entry time, so
        // no event is sent.
        val startTime = _browsingDuration.value ?: 0
        val productInfo = _productDetailSuccess.value
        if (startTime > 0 && productInfo != null) {
            val exitTime = System.currentTimeMillis()
            // Elapsed browsing time in milliseconds, measured from the stored entry time up to
            // now.
            val duration = exitTime - startTime
            val marketCategoryName =
                productInfo.productCategoryName.substringAfterLast("/")
            GioVideoUtils.gioVideoDetailExitEvent(
                courseId = productInfo.productId.toString(),
                courseName = productInfo.name,
                courseSubject = marketCategoryName,
                coursePrice = productInfo.sellPrice,
                browsingDuration = duration,
                isAudition = isAudition
            )
            setBrowsingDuration(0)
        }
    }

    /************************ 获取课程页面ai功能下的字段 **********************************/
    fun getAiAssistantStatus(id: Int, businessId: Int, type: Int) {
        //只有用户登录的状态下才展示AI内容
        if (!UserInfoHolder.isUserLogin()) return
        // Errors are ignored, and a null result keeps the previous status, so observers only see
        // successful responses.
        launchUI({ _, _ -> }) {
            val aiAssistantStatus = videoRepository.getAiAssistantStatus(id, businessId, type)
            aiAssistantStatus?.run {
                _aiAssistantStatus.value = this
            }
        }
    }

    /**
     * Only flags equal to 1 count as enabled. Tabs are always added in the order summary, chapter
     * overview, courseware, and the list is empty when none are enabled.
     */
    fun getAiAssistantFunctionList(aiAssistantStatus: AiAssistantStatus): MutableList<CourseTabType> {
        val list = mutableListOf<CourseTabType>()
        if (aiAssistantStatus.isSummaryEnabled == 1) {
            list.add(CourseTabType.SUMMARY)
        }
        if (aiAssistantStatus.isAutoChaptersEnabled == 1) {
            list.add(CourseTabType.CHAPTER_OVERVIEW)
        }
        if (aiAssistantStatus.isPptExtractionEnabled == 1) {
            list.add(CourseTabType.COURSEWARE)
        }
        return list
    }

    /****************************视频标记**************************************/

    fun getCourseVideoMarkList(businessId: Int) {
        //只有用户登录的状态下才获取标记
        if (!UserInfoHolder.isUserLogin()) return
        // Both the error path and a null response publish an empty list, so observers always
        // receive a value and can clear stale marks.
        launchUI({ _, _ ->
            _courseVideoMarkList.value = mutableListOf()
        }) {
            val checkMarkAsync =
                videoRepository.getCourseVideoMark(
                    businessId,
                    CourseVideoMark.RECORDING_VIDEO_PLAY_TYPE
                )
            if (checkMarkAsync != null) {
                _courseVideoMarkList.value = checkMarkAsync.toMutableList()
            } else {
                _courseVideoMarkList.value = mutableListOf()
            }
        }
    }

    /**
     * On success, the deleted mark is emitted through the same LiveData used for edits and new
     * marks. Observers therefore receive the same object type for delete, edit and add.
     */
    fun deleteVideoMark(videoMark: VideoMark) {
        launchUI({ _, s ->
            if (s != null) {
                postShowToastViewEvent(s)
            }
        }) {
            videoRepository.deleteVideoMark(videoMark.id)
            _editVideoMarkSuccess.value = videoMark
        }
    }

    /**
     * Only the mark's id and content are sent; other changed fields are not uploaded.
     */
    fun putVideoMark(videoMark: VideoMark) {
        launchUI({ _, s ->
            if (s != null) {
                postShowToastViewEvent(s)
            }
        }) {
            videoRepository.putVideoMark(videoMark.id, videoMark.content)
            _editVideoMarkSuccess.value = videoMark
            ArkToastUtils.showToast("编辑成功")
        }
    }

    /**
     * The loading view is shown only when requested, but it is hidden on both the success and
     * error paths regardless.
     */
    fun getVideoMarkList(nodeId: Int, userProductId: Int, isShowLoading: Boolean = false) {
        if (isShowLoading) postShowTransLoadingViewEvent(true)
        launchUI({ _, _ ->
            postShowTransLoadingViewEvent(false)
            _videoMarkList.value = mutableListOf()
        }) {
            val checkMarkAsync = videoRepository.getVideoMarkNotes(nodeId, userProductId)
            postShowTransLoadingViewEvent(false)
            if (checkMarkAsync != null) {
                _videoMarkList.value = checkMarkAsync.toMutableList()
            } else {
                _videoMarkList.value = mutableListOf()
            }
        }
    }

    companion object {
        //知识点和试听课程不上报学习进度
        fun isReportProgress(catalogParams: CatalogParams?): Boolean {
            // A null catalog is neither excluded type, so it counts as reportable.
            return catalogParams !is KnowledgeCatalogParams && catalogParams !is TrialLessonParams
        }

        /**
         * Missing node or course info falls back to empty strings and product id 0, so the event
         * is always constructed.
         */
        fun getGioVideoValueEvent(videoPlayData: VideoPlayData): GioVideoValueEvent {

            val vId: String = videoPlayData.currentNode?.vid ?: ""
            val videoName: String = videoPlayData.currentNode?.name ?: ""

            val productId = videoPlayData.videoPlayCourseInfo?.productId ?: 0
            val productName = videoPlayData.videoPlayCourseInfo?.productName ?: ""

            return GioVideoValueEvent(
                vId,
                videoName,
                "录播",
                productId,
                productName
            )
        }
    }


    /**
     * The map's keys are labels and its values are definition codes. The label is chosen by the
     * position of the matching value. For example, with {"高清"→2, "超清"→3}, a default of 3 gives
     * index 1 and returns "超清".
     */
    fun getCurrentDefinition(defaultDefinition: Int, videoPlayData: VideoPlayData): String {
        val definitionMap = videoPlayData.definitionMap
        val currentNode = videoPlayData.currentNode
        val localPath = currentNode?.isCached ?: false
        // An empty map means there are no remote definitions, so the label shows whether the node
        // is cached locally.
        return if (definitionMap.isNotEmpty()) {
            val valuesList = definitionMap.values
            var index = 0
            // The loop does not stop at the first hit, so the last matching value wins. With no
            // match, index stays 0 and the first key is returned.
            for ((i, e) in valuesList.withIndex()) {
                if (e == defaultDefinition) {
                    index = i
                }
            }
            // Keys and values come from the same map, so their iteration orders line up by
            // position.
            return if (index < definitionMap.keys.toList().size) {
                definitionMap.keys.toList()[index]
            } else {
                ""
            }
        } else {
            if (localPath) {
                "本地"
            } else {
                "音频"
            }
        }
    }

    //获取token
    fun getBjyTokenInfo(vid: String, id: Int, userProductId: Int, isAllowAudition: Int) {
        // The loading view is shown for the whole request and hidden on both success and error. A
        // null token emits nothing.
        postShowTransLoadingViewEvent(true)
        launchUI({ _, _ ->
            postShowTransLoadingViewEvent(false)
        }) {
            val bjyToken = videoRepository.getBjyToken(vid, id, userProductId, isAllowAudition)
            postShowTransLoadingViewEvent(false)
            bjyToken?.run {
                _tokenDetail.value = this
            }
        }
    }

    fun addFeedBack(feedBack: FeedBack) {
        feedBack.run {
            // The fields below are set after init, so they override whatever init assigned to
            // them.
            init(feedBack)
            // 设置数据来源
            terraceDetail = TerraceEnum.VIDEO_PLAY.code
            // Serializes an empty JSON array for images.
            images = JSONArray(mutableListOf<Any?>()).toString()
            // The version string is chosen only by whether videoType is 0.
            playerVersion = if (feedBack.videoType == 0) {
                "3.23.0"
            } else {
                "3.22.3"
            }
        }

        postShowTransLoadingViewEvent(true)
        // A row of -1 emits the feedback with id -1 so the screen can react to that outcome. Any
        // other failure only shows its error text, if there is one.
        launchUI({ row, errorInfo ->
            postShowTransLoadingViewEvent(false)
            if (row == -1) {
                val feedBackTemp = feedBack.apply {
                    id = -1
                }
                _addFeedBack.value = feedBackTemp
            } else {
                if (null != errorInfo) postShowToastViewEvent(errorInfo)
            }
        }) {
            val id = videoRepository.addFeedBack(feedBack)
            postShowTransLoadingViewEvent(false)
            // The feedback object is mutated in place with the id returned by the server and then
            // emitted.
            val feedBackTemp = feedBack.apply {
                this.id = id!!
            }
            _addFeedBack.value = feedBackTemp
        }
    }

    /**
     * 添加视频标注
     */
    fun postVideoMark(videoMark: VideoMark, file: Bitmap?) {
        // Fails fast without a connection, before the loading view is shown or any upload is
        // started.
        if (!NetworkUtils.isConnected()) {
            postShowToastViewEvent("没有网络,无法标记")
            return
        }
        postShowTransLoadingViewEvent(true)
        launchUI({ _, s ->
            if (s != null) {
                postShowToastViewEvent(s)
            }
            postShowTransLoadingViewEvent(false)
        }) {
            // The optional bitmap is uploaded first and named after the mark's time offset. If the
            // upload returns no address, the mark is still posted, just without an image address.
            file?.run {
                val fileName: String = videoMark.timeOffset.toString()
                val fileAddress = videoRepository.uploadFile(this, fileName)
                if (fileAddress != null) {
                    videoMark.imageAddress = fileAddress
                }
            }
            // Runs after the upload so the posted mark can include the image address.
            videoRepository.postVideoMark(videoMark)
            postShowToastViewEvent("已标记")
            // Emitted only after the post succeeds, followed by the tagging analytics event.
            _editVideoMarkSuccess.value = videoMark
            //标记成功
            GioVideoUtils.gioVideoTagging(
                videoMark.courseId.toString(),
                videoMark.courseName,
                videoMark.videoId.toString(),
                videoMark.videoName
            )
            postShowTransLoadingViewEvent(false)
        }
    }

    /**
     * 播放页记录视频
     */
    fun recordVideoBuryingPoint(videoPlayData: VideoPlayData) {
        // Nothing is recorded when there is no current node.
        val videoNode = videoPlayData.currentNode
        if (videoNode != null) {
            val catalogParams = videoPlayData.catalogParams
            val videoPlayCourseInfo = videoPlayData.videoPlayCourseInfo

            val isAudition: Boolean
            val viewSource: String
            // The catalog type sets the view source and the audition flag: knowledge points give
            // "薄弱点" as non-audition, trial lessons give "导学页" as audition, and everything else
            // gives "导学页" as non-audition.
            when (catalogParams) {
                is KnowledgeCatalogParams -> {
                    viewSource = "薄弱点"
                    isAudition = false
                }

                is TrialLessonParams -> {
                    isAudition = true
                    viewSource = "导学页"
                }

                else -> {
                    viewSource = "导学页"
                    isAudition = false
                }
            }
            val videoId = videoNode.resourceId.toString()
            val videoName = videoNode.name
            // A missing product id becomes "0", and a missing name becomes an empty string.
            val productId = (videoPlayCourseInfo?.productId ?: 0).toString()
            val productName = videoPlayCourseInfo?.productName ?: ""
            GioVideoUtils.recordVideoBuryingPoint(
                videoId,
                videoName,
                false,
                isAudition,
                productId,
                productName,
                viewSource
            )
        }

    }

}
