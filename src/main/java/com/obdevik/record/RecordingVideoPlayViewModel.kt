/*
 * Backs a recorded-video player screen: each public method starts a request through launchUI,
 * calls VideoRepository, and publishes the result into one of the underscore-prefixed
 * MutableLiveData fields, which the screen reads through the matching read-only LiveData getter. A
 * null result from the repository usually publishes nothing, while some error paths publish an
 * empty list or a marked object so observers can still react. Methods that show the translucent
 * loading overlay hide it again on both the success and the error path. Marks follow a create,
 * edit and delete cycle, and creating one may first upload a screenshot.
 */
package com.obdevik.record

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONArray
import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.api.VideoRepository
import com.obdevik.ccvideo.model.CourseSummary
import com.obdevik.ccvideo.model.CourseVideoMark
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.TokenDetail
import com.obdevik.common.bean.feedback.FeedBack
import com.obdevik.common.bean.feedback.TerraceEnum
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.gio.GioVideoUtils
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.record.handler.VideoPlayerHandler

class RecordingVideoPlayViewModel : BaseViewModel() {
    /**
     * Created on first use, so the repository is only built once the screen makes its first
     * request.
     */
    val videoRepository: VideoRepository by lazy { VideoRepository() }

    /**
     * Assigned only through .value inside launchUI blocks; LiveData allows that setter on the main
     * thread only.
     */
    val _tokenDetail = MutableLiveData<TokenDetail>()
    val _addFeedBack = MutableLiveData<FeedBack>()
    val _courseSummary = MutableLiveData<CourseSummary>()
    val _videoMarkList = MutableLiveData<List<VideoMark>>()
    val _courseVideoMarkList = MutableLiveData<List<CourseVideoMark>>()
    val _postVideoMarkSuccess = MutableLiveData<VideoMark>()
    val _deleteVideoMarkSuccess = MutableLiveData<VideoMark>()
    val _productDetailSuccess = MutableLiveData<ProductDetail>()
    val _courseDetailInfo = MutableLiveData<CourseDetailInfo>()

    val tokenDetailLiveData: LiveData<TokenDetail>
        get() = _tokenDetail

    val addFeedBackLiveData: LiveData<FeedBack>
        get() = _addFeedBack

    val courseSummaryLiveData: LiveData<CourseSummary>
        get() = _courseSummary

    val videoMarkListLiveData: LiveData<List<VideoMark>>
        get() = _videoMarkList

    val courseVideoMarkListLiveData: LiveData<List<CourseVideoMark>>
        get() = _courseVideoMarkList

    val postVideoMarkSuccessLiveData: LiveData<VideoMark>
        get() = _postVideoMarkSuccess

    val deleteVideoMarkSuccessLiveData: LiveData<VideoMark>
        get() = _deleteVideoMarkSuccess

    val productDetailSuccessLiveData: LiveData<ProductDetail>
        get() = _productDetailSuccess

    val courseDetailInfoLiveData: LiveData<CourseDetailInfo>
        get() = _courseDetailInfo

    /**
     * The course's detail, for an entry that came without it (the course calendar's replays).
     */
    fun getCourseDetailInfo(courseId: Int) {
        // A failure shows its message as a toast; a null course detail leaves the LiveData
        // unchanged.
        launchUI(errorBlock = { _, msg ->
            postShowToastViewEvent(msg)
        }) {
            videoRepository.getCourseDetailInfo(courseId)?.let {
                _courseDetailInfo.value = it
            }
        }
    }

    fun getProductDetail(productId: Int) {
        // Errors are swallowed, so observers get no emission at all when the product request
        // fails.
        launchUI(errorBlock = { _, _ ->

        }) {
            videoRepository.getProductDetail(productId)?.let {
                _productDetailSuccess.value = it
            }
        }
    }

    fun getCourseSummary(businessId: Int, type: Int) {
        launchUI(errorBlock = { _, _ ->
        }) {
            videoRepository.getCourseSummary(businessId, type)?.let { courseSummary ->
                _courseSummary.value = courseSummary
            }
        }
    }

    fun getVideoMarkList(
        nodeId: Int,
        userProductId: Int,
        isShowLoading: Boolean = false
    ) {
        // The overlay is optional here, but both paths below hide it anyway, which does nothing
        // when it was never shown.
        if (isShowLoading) {
            postShowTransLoadingViewEvent(true)
        }
        // On failure an empty list is published, so the observer can clear old marks instead of
        // waiting forever.
        launchUI(errorBlock = { _, _ ->
            postShowTransLoadingViewEvent(false)
            _videoMarkList.value = arrayListOf()
        }) {
            val marks = videoRepository.getVideoMarkNotes(nodeId, userProductId)
            postShowTransLoadingViewEvent(false)
            marks?.let {
                _videoMarkList.value = it
            }
        }

    }

    fun getCourseVideoMarkList(businessId: Int) {
        // A logged-out user triggers no request and no emission.
        if (!UserInfoHolder.isUserLogin()) {
            return
        }
        launchUI(errorBlock = { _, _ ->
            _courseVideoMarkList.value = arrayListOf()
        }) {
            videoRepository.getCourseVideoMark(
                businessId,
                CourseVideoMark.RECORDING_VIDEO_PLAY_TYPE
            )?.let {
                _courseVideoMarkList.value = it
            }
        }

    }

    fun postVideoMark(videoMark: VideoMark, file: Bitmap?) {
        // Checked before the overlay is shown, so an offline call never leaves the overlay stuck
        // on screen.
        if (!NetworkUtils.isConnected()) {
            postShowToastViewEvent("没有网络,无法标记")
            return
        }
        postShowTransLoadingViewEvent(true)
        launchUI(errorBlock = { _, msg ->
            msg?.let { postShowToastViewEvent(it) }
            postShowTransLoadingViewEvent(false)
        }) {
            // The screenshot is uploaded first so that imageAddress is filled before the mark is
            // sent; if the upload returns null, the mark is posted without an image.
            file?.run {
                // The mark's timeOffset, turned into a string, is passed along with the bitmap,
                // e.g. offset 125 gives "125".
                videoRepository.uploadFile(this, "${videoMark.timeOffset}")?.let {
                    videoMark.imageAddress = it
                }
            }
            videoRepository.postVideoMark(videoMark)
            // The toast, the success emission and the tracking event only run after postVideoMark
            // returns, so a failed post reaches the error block instead.
            postShowToastViewEvent("已标记")
            _postVideoMarkSuccess.value = videoMark
            GioVideoUtils.gioVideoTagging(
                "${videoMark.courseId}",
                videoMark.courseName,
                "${videoMark.videoId}", videoMark.videoName
            )
            postShowTransLoadingViewEvent(false)
        }
    }

    fun deleteVideoMark(videoMark: VideoMark) {
        launchUI(errorBlock = { _, errorMessage ->
            errorMessage?.let { postShowToastViewEvent(it) }
        }) {
            // The emitted object is the caller's own mark, not a server copy.
            videoRepository.deleteVideoMark(videoMark.id)
            _deleteVideoMarkSuccess.value = videoMark
        }
    }

    fun putVideoMark(videoMark: VideoMark) {
        launchUI(errorBlock = { _, errorMessage ->
            errorMessage?.let { postShowToastViewEvent(it) }
        }) {
            // Only the id and the new content are sent; observers of
            // deleteVideoMarkSuccessLiveData receive the edited mark.
            videoRepository.putVideoMark(videoMark.id, videoMark.content)
            _deleteVideoMarkSuccess.value = videoMark
            ArkToastUtils.showToast("编辑成功")
        }
    }

    fun getBjyTokenInfo(
        vid: String,
        id: Int,
        userProductId: Int,
        isAllowAudition: Int
    ) {
        postShowTransLoadingViewEvent(true)
        // The error text gets the code appended in brackets, e.g. message "timeout" with code 500
        // becomes "timeout[获取token:500]".
        launchUI(errorBlock = { erroCode, errorMessage ->
            postShowTransLoadingViewEvent(false)
            errorMessage?.let {
                VideoPlayerHandler.error("$it[获取token:${erroCode}]")
            }
        }) {
            val tokenDetail = videoRepository.getBjyToken(
                vid,
                id,
                userProductId,
                isAllowAudition
            )
            postShowTransLoadingViewEvent(false)
            // A null token is reported to VideoPlayerHandler instead of being published, so
            // tokenDetailLiveData only ever gets non-null values.
            tokenDetail?.let {
                _tokenDetail.value = it
            } ?: run {
                VideoPlayerHandler.error("获取百家云token为空")
            }
        }
    }

    fun addFeedBack(feedBack: FeedBack) {
        feedBack.init(feedBack)
        // These fields are set on the caller's object before sending; images is always an empty
        // JSON array, serialized as "[]".
        feedBack.terraceDetail = TerraceEnum.VIDEO_PLAY.code
        val images = JSONArray(ArrayList<Any>())
        feedBack.images = images.toString()
        feedBack.playerVersion =
            if (feedBack.videoType == 0) "3.23.0" else "3.22.3"
        postShowTransLoadingViewEvent(true)

        launchUI(errorBlock = { errorCode, msg ->
            postShowTransLoadingViewEvent(false)
            if (errorCode == -1) {
                feedBack.id = -1
                _addFeedBack.value = feedBack
            } else {
                msg?.run {
                    postShowToastViewEvent(msg)
                }
            }
        }) {
            val feedId = videoRepository.addFeedBack(feedBack)
            postShowTransLoadingViewEvent(false)
            // A null id from the repository makes the !! operator throw here, before anything is
            // published.
            feedBack.id = feedId!!
            _addFeedBack.value = feedBack
        }
    }
}
