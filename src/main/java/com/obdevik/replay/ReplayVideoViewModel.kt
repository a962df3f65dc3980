/*
 * Loads the data a replay-video screen needs (course, live, product, community, token,
 * AI-assistant flags and video marks) through one lazily created VideoRepository and publishes
 * each result on a MutableLiveData that is also exposed as a read-only LiveData getter. Every
 * request method hands launchUI two lambdas: a (code, msg) lambda and a body that calls the
 * repository and posts the result. Some calls show the translucent loading view first and hide it
 * in both lambdas, so it is hidden whichever lambda runs. The mark methods report success on their
 * own LiveData, so screens observe those rather than refetching.
 */
package com.obdevik.replay

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.api.VideoRepository
import com.obdevik.ccvideo.fragment.ai.CourseTabType
import com.obdevik.ccvideo.model.AiAssistantStatus
import com.obdevik.ccvideo.model.CourseVideoMark
import com.obdevik.ccvideo.model.LiveInfo
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.TokenDetail
import com.obdevik.common.bean.reommend.LiveDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.RecommendListData
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.common.gio.GioVideoUtils
import com.obdevik.common.gio.GioVideoValueEvent
import com.obdevik.common.helper.RecommendListRequest
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.record.main.enums.CourseVideoType

/**
 * Screen-level ViewModel; the SavedStateHandle argument is not read anywhere in this class.
 */
class ReplayVideoViewModel(state: SavedStateHandle) : BaseViewModel() {
    /**
     * Built on first access and then reused by every request method below.
     */
    val videoRepository by lazy {
        VideoRepository()
    }

    val onLiveDetailSuccess = MutableLiveData<LiveDetail>()
    /**
     * Read-only view of onLiveDetailSuccess; writes go only through the mutable field.
     */
    val onLiveDetailSuccessLiveData: LiveData<LiveDetail> get() = onLiveDetailSuccess
    val onSuccessProductDetailList = MutableLiveData<List<MultiItemEntity>>()
    val onSuccessProductDetailListLiveData: LiveData<List<MultiItemEntity>> get() = onSuccessProductDetailList
    val onCourseDetailInfoSuccess = MutableLiveData<CourseDetailInfo>()
    val onCourseDetailInfoSuccessLiveData: LiveData<CourseDetailInfo> get() = onCourseDetailInfoSuccess

    val onTokenDetailSuccess = MutableLiveData<TokenDetail>()
    val onTokenDetailSuccessLiveData: LiveData<TokenDetail> get() = onTokenDetailSuccess

    val onCommunityInfoSuccess = MutableLiveData<CommunityInfo>()
    val onCommunityInfoSuccessLiveData: LiveData<CommunityInfo> get() = onCommunityInfoSuccess
    val onLiveInfoSuccess = MutableLiveData<LiveInfo>()
    val onLiveInfoSuccessLiveData: LiveData<LiveInfo> get() = onLiveInfoSuccess

    val videoMarkList = MutableLiveData<List<VideoMark>>()
    val videoMarkListLiveData: LiveData<List<VideoMark>> get() = videoMarkList
    /**
     * Set by postVideoMark once the mark has been sent; its read-only view is declared further
     * down, after postVideoMark.
     */
    val postVideoMarkSuccess = MutableLiveData<VideoMark>()

    /**
     * The (code, msg) lambda is empty, and a null result posts nothing, so observers of
     * productDetailSuccessLiveData get no value in either case.
     */
    fun getProductDetail(productId: Int) {
        launchUI({ code, msg ->

        }, {
            val productDetail = videoRepository.getProductDetail(productId)
            productDetail?.let {
                _productDetailSuccess.value = it
            }
        })
    }

    fun getLiveDetail(liveId: Int) {
        launchUI({ code, msg ->

        }, {
            val liveDetail = videoRepository.getLiveDetail(liveId)
            liveDetail?.let {
                onLiveDetailSuccess.value = it
            }
        })
    }

    fun getCourseDetailInfo(courseId: Int) {
        // Shown before launching; hidden right after the repository call returns and before the
        // null check, so a null result still clears the indicator.
        postShowTransLoadingViewEvent(show = true)
        launchUI({ code, msg ->
            postShowTransLoadingViewEvent(show = false)
        }, {
            val courseDetailInfo = videoRepository.getCourseDetailInfo(courseId)
            postShowTransLoadingViewEvent(show = false)
            courseDetailInfo?.let {
                onCourseDetailInfoSuccess.value = it
            }
        })
    }

    /**
     * Delegates to RecommendListRequest with a callback; a failure and an empty success both post
     * a fresh empty ArrayList, so observers always get a list and can treat empty as nothing to
     * show.
     */
    fun getProductAndPackageList(
        productList: String?,
        packageList: String?,
        sortList: List<RecommendListData>
    ) {
        RecommendListRequest.getProductAndPackageList(productList,
            packageList,
            sortList,
            object : RecommendListRequest.IRecommendListRequestCallBack {
                override fun failedCall(msg: String?) {
                    onSuccessProductDetailList.value = ArrayList()
                }

                override fun succeed(listData: List<MultiItemEntity>) {
                    if (listData.isNotEmpty()) {
                        onSuccessProductDetailList.value = listData
                    } else {
                        onSuccessProductDetailList.value = ArrayList()
                    }
                }
            })
    }

    /**
     * Observers always get a TokenDetail: a fresh empty TokenDetail() on the (code, msg) path, on
     * a null result, or when the token is empty. For example, a returned token of "" makes
     * TextUtils.isEmpty true and posts the empty object.
     */
    fun getBjyReplayToken(roomId: String, userProductId: Int) {
        launchUI({ code, msg ->
            onTokenDetailSuccess.value = TokenDetail()
        }, {
            val tokenDetail = videoRepository.getPlayBackBjyToken(userProductId, roomId)
            if (tokenDetail != null && !TextUtils.isEmpty(tokenDetail.token)) {
                // Stamps the requested roomId onto the result so observers get the room together
                // with its token.
                tokenDetail.roomId = roomId
                onTokenDetailSuccess.value = tokenDetail
            } else {
                onTokenDetailSuccess.value = TokenDetail()
            }
        })
    }

    fun getCommunityInfo(productId: Int, productSkuId: Int) {
        postShowTransLoadingViewEvent(show = true)
        launchUI({ code, msg ->
            postShowTransLoadingViewEvent(show = false)
        }, {
            val communityInfo = videoRepository.getCommunityInfo(productId, productSkuId)
            postShowTransLoadingViewEvent(show = false)
            communityInfo?.let {
                onCommunityInfoSuccess.value = it
            }
        })
    }

    /**
     * Public despite the underscore prefix; only getAiAssistantStatus writes it.
     */
    val _aiAssistantStatus = MutableLiveData<AiAssistantStatus>()
    val aiAssistantStatusLiveData: LiveData<AiAssistantStatus> get() = _aiAssistantStatus


    fun getAiAssistantStatus(id: Int, businessId: Int) {
        launchUI({ code, msg ->
        }, {
            // The status request always uses the PLAYBACK video type for this screen.
            val type = CourseVideoType.PLAYBACK.type
            videoRepository.getAiAssistantStatus(id, businessId, type)?.let {
                _aiAssistantStatus.value = it
            }
        })
    }

    /**
     * Pure mapping, no request: only a flag equal to 1 adds a tab, and tabs keep the order
     * SUMMARY, CHAPTER_OVERVIEW, COURSEWARE. Summary 1, chapters 0, ppt 1 gives [SUMMARY,
     * COURSEWARE]; no flag set gives an empty list.
     */
    fun getAiAssistantFunctionList(aiAssistantStatus: AiAssistantStatus): List<CourseTabType> {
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

    fun getLiveInfo(liveId: Int) {
        launchUI({ code, msg ->
        }, {
            videoRepository.getLiveInfo(liveId)?.let {
                onLiveInfoSuccess.value = it
            }
        })
    }


    /**
     * The loading view is shown only when isShowLoading is true, but both lambdas post a hide
     * anyway. The (code, msg) path posts an empty list, while a null result leaves the previous
     * list in place.
     */
    fun getVideoMarkList(nodeId: Int, userProductId: Int, isShowLoading: Boolean = false) {
        if (isShowLoading) {
            postShowTransLoadingViewEvent(true)
        }
        launchUI({ code, msg ->
            postShowTransLoadingViewEvent(false)
            videoMarkList.value = ArrayList()
        }, {
            val marks = videoRepository.getVideoMarkNotes(nodeId, userProductId)
            postShowTransLoadingViewEvent(false)
            marks?.let {
                videoMarkList.value = it
            }
        })
    }


    fun postVideoMark(videoMark: VideoMark, file: Bitmap?) {
        // Checked before the loading view is shown, so going offline only shows a toast and
        // returns with no request sent.
        if (!NetworkUtils.isConnected()) {
            postShowToastViewEvent("没有网络,无法标记")
            return
        }
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            if (msg != null) {
                postShowToastViewEvent(msg)
            }
            postShowTransLoadingViewEvent(false)
        }, {
            // The upload is named by the mark's timeOffset; if it yields a null path, imageAddress
            // keeps its old value and the mark is still posted.
            file?.let {
                val path =
                    videoRepository.uploadFile(it, videoMark.timeOffset.toString())
                path?.let { imageAddress ->
                    videoMark.imageAddress = imageAddress
                }
            }
            // The toast, postVideoMarkSuccess and the analytics call run only after postVideoMark
            // returns, so a call that throws never reaches them.
            videoRepository.postVideoMark(videoMark)
            postShowToastViewEvent("已标记")
            postVideoMarkSuccess.value = videoMark
            GioVideoUtils.gioVideoTagging(
                videoMark.courseId.toString(),
                videoMark.courseName,
                videoMark.videoId.toString(),
                videoMark.videoName
            )
            postShowTransLoadingViewEvent(false)
        })
    }

    val postVideoMarkSuccessLiveData: LiveData<VideoMark> get() = postVideoMarkSuccess
    val deleteVideoMarkSuccess = MutableLiveData<VideoMark>()
    val deleteVideoMarkSuccessLiveData: LiveData<VideoMark> get() = deleteVideoMarkSuccess
    val courseVideoMarkList = MutableLiveData<List<CourseVideoMark>>()
    val courseVideoMarkListLiveData: LiveData<List<CourseVideoMark>> get() = courseVideoMarkList

    /**
     * On the (code, msg) path only a non-null message is shown; on success the same mark object is
     * posted for observers to remove from their list.
     */
    fun deleteVideoMark(videoMark: VideoMark) {
        launchUI({ code, msg ->
            if (msg != null) {
                postShowToastViewEvent(msg)
            }
        }, {
            videoRepository.deleteVideoMark(videoMark.id)
            deleteVideoMarkSuccess.value = videoMark
        })
    }

    /**
     * Requests marks of the replay play type; the (code, msg) path posts an empty list, and a null
     * result posts nothing.
     */
    fun getCourseVideoMarkList(businessId: Int) {
        launchUI({ code, msg ->
            courseVideoMarkList.value = ArrayList()
        }, {
            videoRepository.getCourseVideoMark(
                businessId,
                CourseVideoMark.REPLAY_VIDEO_PLAY_TYPE
            )
                ?.let { courseVideoMarkList.value = it }
        })
    }

    /**
     * Sends only the mark's id and content. Success is signalled on deleteVideoMarkSuccess, so
     * observers of that LiveData also see edits, and the toast goes straight through ArkToastUtils
     * rather than the toast event.
     */
    fun putVideoMark(videoMark: VideoMark) {
        launchUI({ code, msg ->
            if (msg != null) {
                postShowToastViewEvent(msg)
            }
        }, {
            videoRepository.putVideoMark(videoMark.id, videoMark.content)
            deleteVideoMarkSuccess.value = videoMark
            ArkToastUtils.showToast("编辑成功")
        })
    }

    /**
     * Written only by getProductDetail.
     */
    val _productDetailSuccess = MutableLiveData<ProductDetail>()
    val productDetailSuccessLiveData: LiveData<ProductDetail> get() = _productDetailSuccess


    companion object {
        /**
         * Builds the analytics event from replay info with a fixed type label; in the companion so
         * callers need no ViewModel instance.
         */
        fun getGioVideoValueEvent(replayVideoInfo: ReplayVideoInfo): GioVideoValueEvent {
            return GioVideoValueEvent(
                replayVideoInfo.videoId,
                replayVideoInfo.videoName,
                "回放",
                replayVideoInfo.productId,
                replayVideoInfo.productName
            )
        }

    }


}
