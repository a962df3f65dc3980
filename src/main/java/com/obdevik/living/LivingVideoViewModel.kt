/*
 * Drives the live room screen: it fetches live details, product lists, community, course and share
 * data, and publishes each result through a LiveData pair. The global timer observed in init ticks
 * once per second. Every 5 ticks it polls live details, then refreshes the pop-up recommendation
 * and the limited-time coupon. Every 300 ticks it stores a study progress record. The fields
 * liveId, nowLiveRecommendId, nowAlertRecommend and the shared couponIdList are checked after each
 * await, so that responses for a room the user has left are dropped and the same pop-up is not
 * shown twice.
 */
package com.obdevik.living

import android.graphics.Bitmap
import android.os.Environment
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.api.VideoRepository
import com.obdevik.ccvideo.model.LiveInfo
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.reommend.AlertRecommend
import com.obdevik.common.bean.reommend.LiveDetail
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.RecommendListData
import com.obdevik.common.bean.reommend.RecommendReceiveCoupon
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.helper.RecommendListRequest
import com.obdevik.common.iservice.ShareServiceARouter
import com.obdevik.common.listener.ShareResultCallBack
import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.utils.BitmapUtils
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.time.TimerGlobalLiveData
import com.obdevik.database.entity.study.VideoStudyRecord
import com.obdevik.progress.VideoStudyRecordHelper
import com.orhanobut.logger.Logger
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException

class LivingVideoViewModel(state: SavedStateHandle) : BaseViewModel() {

    /**
     * 仓库层对象
     */
    val videoRepository: VideoRepository by lazy { VideoRepository() }
    /**直播id*/
    var liveId = 0

    /**
     * Supplies the player position for the periodic report. It is replaced on every
     * controlStudyProgressTimer call and may be null, in which case the stored position is kept.
     */
    private var currentTimeListener: VideoStudyRecordHelper.CurrentTimeListener? = null

    val LIVING_VIDEOMODEL_TAG = "LivingVideoModel:"

    /**
     * Last status passed to controlStudyProgressTimer. cancelStudyProgressTimer reads it to decide
     * whether the timer is stopped, restarted or left running.
     */
    private var studyTimerStatus = 0
    /**
     * Tick count seen at the last timer emission, set back to 0 after each 5-minute report. The
     * exit report takes its value modulo 300, so 437 becomes reportTime 137.
     */
    private var intervalTime = 0
    private var mLearnProgress: VideoStudyRecord = VideoStudyRecord()

    companion object {

        // Poll period in ticks for live detail and recommendation refreshes.
        const val LIVE_RECOMMEND = 5
        //优惠券列表
        val couponIdList: MutableList<String> = ArrayList()
    }


    /***
     * 启动轮询监听器
     */
    fun init() {
        // The observer is bound to whatever activity is current when init runs, so it stops when
        // that activity's lifecycle ends. Calling init more than once adds more observers.
        TimerGlobalLiveData.get().observe(BaseApplication.currentActivity() as LifecycleOwner) { second: Long ->
            Logger.e("${LIVING_VIDEOMODEL_TAG}startStudyProgressTimer:onNext msg:$second")//打印的是累加的数字
            intervalTime = second.toInt()
            // Tick 0 also polls, but the second check below skips the report at 0. At tick 300
            // both checks run: first a poll, then a report with reportTime 300.
            if (second % LIVE_RECOMMEND == 0L) {
                pollLiveRecommendations()
            }
            //5分钟上传一次进度
            if (second != 0L && second % 300 == 0L) {
                mLearnProgress.reportTime = 300
                if (null != currentTimeListener) {
                    mLearnProgress.position = currentTimeListener!!.currentTime
                }
                intervalTime = 0
                mLearnProgress.isDrag = 0
                // With studyTimerStatus 1 this report cancels and restarts the timer. With 0 it
                // leaves the timer running.
                reportLearnProgress(mLearnProgress)
            }
        }
    }

    /**
     * 轮询直播详情，并刷新直播推荐和限时优惠券
     */
    private fun pollLiveRecommendations() {
        // The flag stops a new poll from starting while the last one is still in flight, and a
        // liveId of 0 or less turns polling off.
        if (liveId > 0 && !isRefreshingLiveDetail) {
            isRefreshingLiveDetail = true
            // The id is captured before the await, so a result for a room the user has already
            // left is thrown away by the check below.
            val requestLiveId = liveId
            launchUI({ _, _ -> }) {
                try {
                    val liveDetail = videoRepository.getLiveDetail(requestLiveId)
                    if (liveDetail != null && requestLiveId == liveId) {
                        syncReceivedCoupons(liveDetail)
                        onLiveDetailRefresh.value = liveDetail
                        getAlertRecommend(requestLiveId, liveDetail.isAlertRecommend)
                        getRecommendReceiveCoupon(requestLiveId)
                    }
                } finally {
                    // Reset in finally so that a failed or cancelled request does not stop polling
                    // for good.
                    isRefreshingLiveDetail = false
                }
            }
        }
    }



    /**
     * 控制学习进度定时器
     * 0 为启动
     * 1持续计时
     * 5 结束
     *
     */
    fun controlStudyProgressTimer(learnProgress: VideoStudyRecord, timerStatus: Int, currentTime:Int,currentTimeListener: VideoStudyRecordHelper.CurrentTimeListener?) {
        // Status and record are stored before the switch. Status 1 only swaps the listener and
        // record the timer uses, and any status other than 0, 1 or 5 does the same.
        studyTimerStatus = timerStatus
        this.currentTimeListener = currentTimeListener
        mLearnProgress = learnProgress
        when (timerStatus) {
            0 ->{
                // The start report has isDrag 1 and reportTime 0. Because the status is 0,
                // reportLearnProgress will not cancel the timer that was just started.
                startStudyProgressTimer()
                mLearnProgress.position = currentTime
                mLearnProgress.reportTime = 0
                mLearnProgress.isDrag = 1 //初始化
                reportLearnProgress(mLearnProgress)
            }
            1 -> {
            }
            5 ->{
                learnProgress.position = currentTime
                // Sends the seconds not yet covered by a 5-minute report. Since the status is 5,
                // the report that follows cancels the timer without restarting it.
                learnProgress.reportTime = intervalTime % 300
                learnProgress.isDrag = 3 //退出
                reportLearnProgress(learnProgress)
            }
        }
    }

    private fun startStudyProgressTimer() {
        TimerGlobalLiveData.get().startTimer()
    }

    //保存进度
    fun reportLearnProgress(learnProgress: VideoStudyRecord) {
        StudyProgressDbHelper.insertLearnProgress(learnProgress)
        cancelStudyProgressTimer()
    }

    private fun cancelStudyProgressTimer() {
        // Statuses 0 and 3 leave the timer untouched. Status 1 cancels and immediately restarts
        // it, and any other status, such as 5, cancels it for good.
        if (studyTimerStatus != 0 && studyTimerStatus != 3) {
            TimerGlobalLiveData.get().cancelTimer()
            Logger.e("${LIVING_VIDEOMODEL_TAG}定时器取消")
            if (studyTimerStatus == 1) startStudyProgressTimer()
        }
    }

    /**
     * Last limited-time coupon published. Its couponId and nickName are compared on the next poll
     * so that the same coupon is not shown again.
     */
    private var nowAlertRecommend = RecommendReceiveCoupon()

    /**
     * Key of the pop-up now shown, in the form "type:id", for example "product:12". It is empty
     * when nothing is shown.
     */
    var nowLiveRecommendId: String = "" //当前推荐Id

    private val onClearAlertRecommend = MutableLiveData<Unit>()
    val onClearAlertRecommendLiveData: LiveData<Unit>
        get() = onClearAlertRecommend

    /**
     * Fed only by background polls. onLiveDetailSuccess below is fed by explicit getLiveDetail
     * calls, which also carry isShowRecommend.
     */
    private val onLiveDetailRefresh = MutableLiveData<LiveDetail>()
    val onLiveDetailRefreshLiveData: LiveData<LiveDetail>
        get() = onLiveDetailRefresh

    val onLiveDetailSuccess = MutableLiveData<LiveDetail>()
    val onLiveDetailSuccessLiveData: LiveData<LiveDetail>
        get() = onLiveDetailSuccess

    //课程商品详情获取成功
    val onSuccessProductDetailList = MutableLiveData<List<MultiItemEntity>>()
    val onSuccessProductDetailListLiveData: LiveData<List<MultiItemEntity>>
        get() = onSuccessProductDetailList

    val onAlertRecommendSuccess = MutableLiveData<AlertRecommend>() //直播推荐
    val onAlertRecommendSuccessLiveData: LiveData<AlertRecommend>
        get() = onAlertRecommendSuccess


    val onRecommendReceiveCouponSuccess = MutableLiveData<RecommendReceiveCoupon>() //领取优惠券
    val onRecommendReceiveCouponLiveData: LiveData<RecommendReceiveCoupon>
        get() = onRecommendReceiveCouponSuccess

    //优惠券领取成功
    val onPostCouponSuccess = MutableLiveData<Boolean>()
    val onPostCouponSuccessLiveData: LiveData<Boolean>
        get() = onPostCouponSuccess

    //社群信息
    val onCommunityInfoSuccess = MutableLiveData<CommunityInfo>()
    val onCommunityInfoSuccessLiveData: LiveData<CommunityInfo>
        get() = onCommunityInfoSuccess

    //视频课程信息
    val onCourseDetailInfoSuccess = MutableLiveData<CourseDetailInfo>()
    val onCourseDetailInfoSuccessLiveData: LiveData<CourseDetailInfo>
        get() = onCourseDetailInfoSuccess

    //直播间信息
    val onLiveInfoSuccess = MutableLiveData<LiveInfo>()
    val onLiveInfoSuccessLiveData: LiveData<LiveInfo>
        get() = onLiveInfoSuccess

    val _productDetailSuccess = MutableLiveData<ProductDetail>()
    val productDetailSuccessLiveData: LiveData<ProductDetail>
        get() = _productDetailSuccess

    /**
     * Guards against overlapping polls; see pollLiveRecommendations.
     */
    private var isRefreshingLiveDetail = false

    /**
     * Resets the key so the next recommendation of any type is published again, and tells
     * observers to hide the current one.
     */
    private fun clearAlertRecommend() {
        nowLiveRecommendId = ""
        onClearAlertRecommend.value = Unit
    }

    /**
     * Adds coupons the server marks as already received (hasGetAlready == 1) to the shared list,
     * skipping ids that are already in it. A null coupon list adds nothing.
     */
    private fun syncReceivedCoupons(liveDetail: LiveDetail) {
        liveDetail.couponVOList?.filter { coupon ->
            coupon.hasGetAlready == 1
        }?.forEach { coupon ->
            if (!couponIdList.contains(coupon.couponId)) {
                couponIdList.add(coupon.couponId)
            }
        }
    }

    /**
     * 获取直播详情
     */
    fun getLiveDetail(liveId: Int, isShowRecommend: Boolean = false) {
        postShowTransLoadingViewEvent(true)
        // Switching rooms clears the coupon and recommendation state. Reloading the same room
        // keeps it.
        if (this.liveId != liveId) {
            couponIdList.clear()
            nowAlertRecommend = RecommendReceiveCoupon()
            clearAlertRecommend()
        }
        this.liveId = liveId
        launchUI({ code, msg ->
            postShowTransLoadingViewEvent(false)
        }) {
            val detail = videoRepository.getLiveDetail(liveId)
            postShowTransLoadingViewEvent(false)
            // Dropped if another getLiveDetail changed liveId while this request was waiting.
            if (liveId == this.liveId && detail != null) {
                detail.isShowRecommend = isShowRecommend
                syncReceivedCoupons(detail)
                onLiveDetailSuccess.value = detail
            }
        }
    }

    /**
     * 获取商品列表
     */
    fun getProductList(productList: String?) {
        // A null or empty id string, a null or empty result, or a failure all publish an empty
        // list, so observers always receive a value.
        if (!TextUtils.isEmpty(productList)) {
            launchUI({ code, msg ->
                onSuccessProductDetailList.value = ArrayList<MultiItemEntity>()
            }) {
                val productDetailList: List<MultiItemEntity>? = videoRepository.getProductList(productList)
                if (productDetailList.isNullOrEmpty()) {
                    onSuccessProductDetailList.value = ArrayList<MultiItemEntity>()
                } else {
                    onSuccessProductDetailList.value = productDetailList
                }
            }
        } else {
            onSuccessProductDetailList.value = ArrayList<MultiItemEntity>()
        }
    }

    fun getProductAndPackageList(productList: String?, packageList: String?, sortList: MutableList<RecommendListData>) {
        // The request helper does the loading and ordering. Here only a failure or an empty result
        // is mapped to an empty list.
        RecommendListRequest.getProductAndPackageList(productList, packageList, sortList, object : RecommendListRequest.IRecommendListRequestCallBack {
            override fun failedCall(msg: String?) {
                onSuccessProductDetailList.value = ArrayList<MultiItemEntity>()
            }

            override fun succeed(listData: List<MultiItemEntity>) {
                if (listData.isEmpty()) {
                    onSuccessProductDetailList.value = ArrayList<MultiItemEntity>()
                } else {
                    onSuccessProductDetailList.value = listData
                }
            }

        })
    }


    /**
     * 获取直播推荐 或者优惠券
     */
    private suspend fun getAlertRecommend(liveId: Int, isAlertRecommend: Int) {
        // A live detail without the pop-up flag hides any pop-up still on screen.
        if (isAlertRecommend != 1) {
            clearAlertRecommend()
            return
        }
        try {
            val alertRecommend = videoRepository.getAlertRecommend(liveId) ?: return
            // Re-checked after the await, because the user may have switched rooms in the
            // meantime.
            if (liveId != this.liveId) return

            if (alertRecommend.isAlertRecommend == 0) {
                clearAlertRecommend()
                return
            }

            // Builds the key first, so an unchanged recommendation is skipped below without
            // fetching its details again on every 5-second poll. Unknown types do nothing.
            var nowRecommendId = ""
            when (alertRecommend.recommendType) {
                0 -> {
                    nowRecommendId = "product:" + alertRecommend.productId
                }
                1 -> {
                    nowRecommendId = "package:" + alertRecommend.packageId
                }
                2 -> {
                    nowRecommendId = "coupon:" + alertRecommend.recommendCoupon.couponId
                }
                3 -> {
                    nowRecommendId = "form:" + alertRecommend.formId

                }
                else -> return
            }
            if (nowLiveRecommendId == nowRecommendId) return

            when (alertRecommend.recommendType) {
                0 -> {
                    // For products and packages the key is stored only after the detail list
                    // loads. A failed or empty load is therefore retried on the next poll.
                    val productDetailList: List<MultiItemEntity>? = videoRepository.getProductList(alertRecommend.productId.toString())
                    if (liveId == this.liveId && !productDetailList.isNullOrEmpty()) {
                        nowLiveRecommendId = nowRecommendId
                        // Only the first entry of the returned list is attached to the pop-up.
                        alertRecommend.productDetail = productDetailList[0] as ProductDetail
                        onAlertRecommendSuccess.value = alertRecommend
                    }
                }
                1 -> {
                    val packageDetailList: List<MultiItemEntity>? = videoRepository.getPackageList(alertRecommend.packageId.toString())
                    if (liveId == this.liveId && !packageDetailList.isNullOrEmpty()) {
                        nowLiveRecommendId = nowRecommendId
                        alertRecommend.packageDetail = packageDetailList[0] as PackageDetail
                        onAlertRecommendSuccess.value = alertRecommend
                    }
                }
                2 -> {
                    // Coupon recommendations need no extra fetch and are published as they arrive.
                    onAlertRecommendSuccess.value = alertRecommend
                    nowLiveRecommendId = nowRecommendId
                }
                3 -> {
                    // A form with an id of 0 or less is not shown, and its key is not stored, so
                    // it is checked again on the next poll.
                    if (alertRecommend.formId > 0) {
                        nowLiveRecommendId = nowRecommendId
                        onAlertRecommendSuccess.value = alertRecommend
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates. Any other error is only
            // logged, by class name.
            throw e
        } catch (e: Exception) {
            Logger.e("直播推荐处理失败: ${e.javaClass.simpleName}")
        }
    }

    /**
     * 获取限时优惠券
     */
    private suspend fun getRecommendReceiveCoupon(liveId: Int) {
        if (liveId != this.liveId) return
        try {
            val recommendReceiveCoupon = videoRepository.getRecommendReceiveCoupon(liveId)
            if (liveId != this.liveId) return

            if (recommendReceiveCoupon != null) {
                //优惠券是否领取
                recommendReceiveCoupon.isShow = !couponIdList.contains(recommendReceiveCoupon.couponId)
                if (recommendReceiveCoupon.couponId == nowAlertRecommend.couponId && recommendReceiveCoupon.nickName == nowAlertRecommend.nickName) {
                    recommendReceiveCoupon.isShow = false
                }
                nowAlertRecommend = recommendReceiveCoupon
                onRecommendReceiveCouponSuccess.value = recommendReceiveCoupon
                return
            }
            // With no coupon the remembered one is reset, so the same coupon returning later will
            // show again.
            nowAlertRecommend = RecommendReceiveCoupon()
            onRecommendReceiveCouponSuccess.value = RecommendReceiveCoupon(isShow = false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Errors hide the coupon only if the user is still in the same room.
            if (liveId == this.liveId) {
                onRecommendReceiveCouponSuccess.value = RecommendReceiveCoupon(isShow = false)
            }
        }
    }

    /**
     * 领取优惠券
     */
    fun postCoupon(couponId: String) {
        // The handler given code and msg shows the server message, when there is one, and reports
        // false.
        launchUI({ code, msg ->
            if (msg != null) {
                ArkToastUtils.showToast(msg)
            }
            onPostCouponSuccess.value = false
        }) {
            videoRepository.postCoupon(couponId)
            // Recorded locally so that later polls mark this coupon as received without waiting
            // for the server's hasGetAlready flag.
            if (!couponIdList.contains(couponId)) {
                couponIdList.add(couponId)
            }
            // Hides the limited-time coupon only when it is the one just claimed.
            if (nowAlertRecommend.couponId == couponId) {
                onRecommendReceiveCouponSuccess.value = RecommendReceiveCoupon(isShow = false)
            }

            ArkToastUtils.showToast("优惠券领取成功,请在个人中心查看")
            onPostCouponSuccess.value = true
        }
    }

    /**
     * 获取社群信息
     */
    fun getCommunityInfo(productId: Int, productSkuId: Int)  {
        // The loading overlay is hidden on both the success and the failure path. A null result
        // publishes nothing.
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            postShowTransLoadingViewEvent(false)
        }) {
            val communityInfo = videoRepository.getCommunityInfo(productId, productSkuId)
            postShowTransLoadingViewEvent(false)
            if (communityInfo != null) {
                onCommunityInfoSuccess.value = communityInfo
            }
        }
    }

    /**
     * 获取商品详情
     */
    fun getProductDetail(productId: Int)  {
        // Empty handler: failures and null results publish nothing and show no loading state.
        launchUI({ code, msg ->
        }) {
            val productDetail = videoRepository.getProductDetail(productId)
            if (null != productDetail) {
                _productDetailSuccess.value = productDetail
            }
        }
    }

    /**
     * 获取视频课程详情
     */
    fun getCourseDetailInfo(courseId: Int)  {
        // The loading overlay is hidden on both paths, and only a non-null course is published.
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            postShowTransLoadingViewEvent(false)
        }) {
            val courseDetailInfo = videoRepository.getCourseDetailInfo(courseId)
            postShowTransLoadingViewEvent(false)
            if (courseDetailInfo != null) {
                onCourseDetailInfoSuccess.value = courseDetailInfo!!
            }
        }
    }

    /**
     * 获取直播信息
     */
    fun getLiveInfo(liveId: Int)  {
        // No loading state is shown, and failures and null results are ignored.
        launchUI({ code, msg ->
        }) {
            val liveInfo = videoRepository.getLiveInfo(liveId)
            if (liveInfo != null) {
                onLiveInfoSuccess.value = liveInfo!!
            }
        }
    }

    /**
     * 分享直播间: saves a picture of the room's screen as it is now (the storage permission is
     * asked first by the caller) and offers it in the share panel.
     */
    fun createBitmap(activity: FragmentActivity) {
        // Captures the window's root view at its current size, so the view must already be laid
        // out.
        val content = activity.window.decorView
        val bitmap = BitmapUtils.createBitmap(content, content.width, content.height)
        // Uses one fixed file name, so each share overwrites the previous image.
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "live_share.png")
        // PNG is lossless, so the quality value has no effect. use closes the stream even if
        // compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The image path is the only content passed to the share panel. The result callbacks do
        // nothing.
        ShareServiceARouter.getService().showShareImageView(
            activity.supportFragmentManager, "", "", file.absolutePath, "", null,
            object : ShareResultCallBack {
                override fun onShareCancel() {}
                override fun onShareClick(type: ShareEnum.SharePlatType) {}
            })
    }
}
