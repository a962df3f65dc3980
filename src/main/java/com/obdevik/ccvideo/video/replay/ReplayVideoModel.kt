/*
 * Tracks how long a replay video is watched and reports that progress. It also loads the live,
 * product, course and replay-position data that the replay screen shows. A caller passes playback
 * events to controlStudyProgressTimer, and each event writes a position, a drag code and the
 * seconds since the last report into the shared CourseStudyProgressInfo. reportLearnProgress then
 * sends that object to the server, or to the local database when offline or when the request
 * fails. A one-second RxJava interval adds a report every 120 seconds, and after each report
 * cancelStudyProgressTimer stops, keeps or restarts that interval depending on the last status.
 */
package com.obdevik.ccvideo.video.replay

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ccvideo.video.model.RecordingViewModel
import com.obdevik.ccvideo.video.model.interf.IReplayVideoModel
import com.obdevik.ccvideo.video.recommend.RecommendListRequest
import com.obdevik.ccvideo.video.view.interf.IReplayVideoView
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.arkcatalog.UserProductChapter
import com.obdevik.common.bean.reommend.LiveDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.RecommendListData
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.CourseStudyProgressInfo
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.RequestBody

class ReplayVideoModel(view: IReplayVideoView) :
    BaseModel<IReplayVideoView>(view), IReplayVideoModel<IReplayVideoView> {
    /**
     * Last status passed to controlStudyProgressTimer. cancelStudyProgressTimer reads it to decide
     * whether to stop, keep or restart the interval, and resets it to 0 when it restarts.
     */
    private var studyTimerStatus = 0
    /**
     * Gives the player position when the interval makes its 120-second report. Without it, that
     * report keeps whatever currentTime was last stored.
     */
    private var currentTimeListener: RecordingViewModel.CurrentTimeListener? = null
    /**
     * Handle of the running interval, or null when none runs. Status 1 sends reportTime 0 when it
     * is null.
     */
    var learnProgressDisposable: Disposable? = null
    /**
     * Single progress object shared by the timer and every status report. Each case below changes
     * this same instance, not a copy.
     */
    private var studyProgressInfo = CourseStudyProgressInfo()
    /**
     * Latest interval tick, counted in seconds since the timer started, or 0 right after a
     * periodic report.
     */
    var intervalTime = 0
    override fun controlStudyProgressTimer(
        courseStudyProgressInfo: CourseStudyProgressInfo,
        timerStatus: Int,
        currentTime: Int,
        currentTimeListener: RecordingViewModel.CurrentTimeListener?
    ) {
        studyTimerStatus = timerStatus
        this.currentTimeListener = currentTimeListener
        studyProgressInfo = courseStudyProgressInfo
        Logger.e("timer studyTimerStatus $studyTimerStatus")
        // Status codes as used here: 0 page init, 1 playing, 2 pause, 3 back to foreground, 4 drag
        // start, 5 drag end, 6 playing after returning from background. The isDrag codes sent are
        // 1 first tick, 0 periodic, 2 pause, 3 drag and 4 playing.
        when (timerStatus) {
            0 -> //页面初始化
                startStudyProgressTimer(courseStudyProgressInfo, false)
            1 -> {
                //播放中
                val cspi = studyProgressInfo
                // cspi is the same object as studyProgressInfo, so these writes also change what
                // the timer reports later.
                cspi.currentTime = currentTime
                // intervalTime is the raw tick, reset to 0 at a 120-second report or a timer start,
                // so the modulo gives seconds since the last report. Tick 200 gives 200 % 120 = 80.
                cspi.reportTime = if (learnProgressDisposable == null) 0 else intervalTime % 120 // 根据播放与暂停不同状态，时间进行传值
                cspi.isDrag = 4
                reportLearnProgress(cspi)
            }
            6 -> {
                //播放中 退到后台又回来了
                val cspi = studyProgressInfo
                cspi.currentTime = currentTime
                // reportTime is always 0 here, unlike status 1, even while a timer is running.
                cspi.reportTime = 0
                cspi.isDrag = 4
                reportLearnProgress(cspi)
            }
            2 -> {
                //暂停
                val cspi = studyProgressInfo
                cspi.currentTime = currentTime
                // Pause reports the seconds counted since the last report; tick 45 sends 45. The
                // cancel that follows the report stops the timer without restarting it.
                cspi.reportTime = intervalTime % 120
                cspi.isDrag = 2
                reportLearnProgress(cspi)
            }
            4 -> {
                //拖动进度条位置开始
                val cspi = studyProgressInfo
                cspi.currentTime = currentTime
                cspi.isDrag = 3
                // Drag start sends no elapsed time and stops the timer. intervalTime then keeps
                // its last tick, so drag end (status 5) sends that same count.
                cspi.reportTime = 0
                reportLearnProgress(cspi)
            }
            5 -> {
                //拖动进度条位置结束
                val cspi = studyProgressInfo
                cspi.currentTime = currentTime
                cspi.isDrag = 3
                cspi.reportTime = intervalTime % 120
                reportLearnProgress(cspi)
            }
            3 -> {
                //从后台切入前台
                studyProgressInfo = courseStudyProgressInfo
                // Starts the interval with isResume true, so tick 0 is skipped and the first
                // report comes at tick 120.
                startStudyProgressTimer(courseStudyProgressInfo, true)
            }
        }
    }

    private fun startStudyProgressTimer(
        courseStudyProgressInfo: CourseStudyProgressInfo, isResume: Boolean
    ) {
        // Resets the elapsed count before the first tick arrives.
        intervalTime = 0
        // Emits 0, 1, 2 and so on, one second apart, with the first value one second after
        // subscribing. Values are delivered on the main thread.
        Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so that cancelStudyProgressTimer can stop this interval. A later start
                    // overwrites it.
                    learnProgressDisposable = d
                    compositeDisposable.add(d)
                }

                override fun onNext(msg: Any) {
                    val l: Long = msg as Long
                    Log.i("zxzx", "startStudyProgressTimer:onNext msg:" + msg)
                    intervalTime = l.toInt()
                    //每隔120秒，上报一次学习进度，恢复计时时首次不上报
                    if (isResume && l == 0L) {
                        return
                    }
                    // For a fresh start, tick 0 sends reportTime 0 with isDrag 1, tick 120 sends
                    // 120 with isDrag 0, and tick 240 sends 120 again. A resumed timer skips tick
                    // 0.
                    if (l % 120 == 0L) {
                        val cspi = courseStudyProgressInfo
                        cspi.reportTime = if (l == 0L) 0 else 120
                        if (currentTimeListener != null) {
                            cspi.currentTime = currentTimeListener!!.getCurrentTime()
                        }
                        // Zeroed until the next tick overwrites it with the raw tick value.
                        intervalTime = 0
                        cspi.isDrag = if (l == 0L) 1 else 0
                        reportLearnProgress(cspi)
                    }
                }

                override fun onError(e: Throwable) {
                    // Only removes the handle from the composite. learnProgressDisposable keeps
                    // its value, so a later cancel still disposes it.
                    if (learnProgressDisposable != null) {
                        compositeDisposable.delete(learnProgressDisposable)
                    }
                    Logger.e("error msg:" + e.message)
                }

                override fun onComplete() {}
            })
    }

    override fun reportLearnProgress(courseStudyProgressInfo: CourseStudyProgressInfo) {
        // Set on the shared object, so every later report carries these values too.
        courseStudyProgressInfo.id = null
        courseStudyProgressInfo.source = "Android"
        // Offline reports go straight to the database. Online ones fall back to it only if the
        // request fails.
        if (!NetworkUtils.isConnected()) {
            saveStudyProgressLocal(courseStudyProgressInfo)
        } else {
            reportLearnProgressNetwork(courseStudyProgressInfo)
        }
        // Runs after every report. Statuses 1 and 6 restart the timer, 0 and 3 leave it running,
        // and other statuses stop it.
        cancelStudyProgressTimer()
    }

    private fun reportLearnProgressNetwork(courseStudyProgressInfo: CourseStudyProgressInfo) {
        Logger.e("timer 上报学习进度：$courseStudyProgressInfo")
        // Success does nothing. Failure stores the same shared object in the local database.
        ArkNetWorkManager.getInstance().getService(
            NetworkCommonApi::class.java
        )
            .updateLearnProgress(courseStudyProgressInfo)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<Any>(compositeDisposable) {

                override fun onFailure(code: Int, msg: String) {
                    saveStudyProgressLocal(courseStudyProgressInfo)
                }

                override fun onSuccess(result: Any) {
                }
            })
    }

    private fun saveStudyProgressLocal(cspi: CourseStudyProgressInfo) {
        Logger.e("timer interval 存储至本地")
        Logger.e("timer 上报学习进度：$cspi")
        // Inserts a new instance built from the current field values, with
        // System.currentTimeMillis() as the first constructor argument. Later writes to the shared
        // object therefore do not change the inserted values.
        StudyProgressDbHelper.insert(
            CourseStudyProgressInfo(
                System.currentTimeMillis(),
                cspi.chapterId,
                cspi.currentTime,
                cspi.isDrag,
                cspi.liveId,
                cspi.openCourseRecordId,
                cspi.productId,
                cspi.reportTime,
                cspi.userId,
                cspi.videoId,
                cspi.videoTotalTime,
                cspi.videoType,
                cspi.source
            )
        )
    }

    /**
     * 取消计时器，播放状态下重新开始计时
     */
    private fun cancelStudyProgressTimer() {
        //初始化或从后台切入前台时不取消计时器
        if (studyTimerStatus == 0 || studyTimerStatus == 3) {
            // With status 0 or 3 the interval is doing the reporting, so its own 120-second
            // reports must not stop it.
            return
        }
        if (learnProgressDisposable != null) {
            Logger.e("timer 取消 learnProgressDisposable333333333")
            learnProgressDisposable!!.dispose()
            compositeDisposable.delete(learnProgressDisposable)
            learnProgressDisposable = null
        }
        //如果计时器为播放状态，需要重新开启计时器
        if (studyTimerStatus == 1 || studyTimerStatus == 6) {
            // Set to 0 before restarting, so the restarted timer's periodic reports hit the early
            // return above instead of stopping it again.
            studyTimerStatus = 0
            // isResume is true, so tick 0 is skipped, since a report was just sent.
            startStudyProgressTimer(studyProgressInfo, true)
        }
    }

    override fun getLiveDetail(liveId: Int) {
        ArkNetWorkManager.getInstance().getService(
            NetworkCommonApi::class.java
        ).getLiveDetail(liveId)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<LiveDetail?>(compositeDisposable) {
                override fun onFailure(code: Int, msg: String) {
                }
                override fun onSuccess(liveDetail: LiveDetail?) {
                    // Failures are ignored, and the view is only called with a non-null detail.
                    if (null != liveDetail) {
                        view?.onSuccessLiveDetail(liveDetail)
                    }
                }
            })
    }

    override fun getProductList(productList: String?) {
        // Null or empty input returns an empty list to the view and makes no request.
        if (TextUtils.isEmpty(productList)) {
            view?.onSuccessProductDetailList(ArrayList())
            return
        }
        val splits = productList?.split(",")
        // splits.toString() renders the Kotlin list, so "12,34" becomes [12, 34], and that text is
        // sent as the JSON body.
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), splits.toString()
        )
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getProductList(
            1,
            body
        )
            .compose(RxUtils.applySchedulers())
            .subscribe(object :
                BaseArkObserver<List<ProductDetail?>?>(compositeDisposable) {

                // Failure, null and empty results all give the view an empty list, so each outcome
                // ends in a list callback.
                override fun onFailure(code: Int, msg: String) {
                    view?.onSuccessProductDetailList(ArrayList())
                }
                override fun onSuccess(result: List<ProductDetail?>?) {
                    if (result.isNullOrEmpty()) {
                        view?.onSuccessProductDetailList(ArrayList())
                        return
                    }
                    view?.onSuccessProductDetailList(result)
                }
            })
    }

    override fun getCourseDetailInfo(courseId: Int) {
        // The loading view is hidden on both failure and success. The 200 ms delay holds back a
        // successful response before delivery, while RxJava's delay passes errors on without
        // waiting.
        view?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(
            NetworkCommonApi::class.java
        ).getCourseDetailInfo(courseId)
            .delay(200, TimeUnit.MILLISECONDS)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<CourseDetailInfo?>(compositeDisposable) {
                override fun onFailure(code: Int, msg: String) {
                    view?.hideLoadingView()
                }

                override fun onSuccess(result: CourseDetailInfo?) {
                    view?.apply {
                        hideLoadingView()
                        if (null != result) {
                            onCourseDetailSuccess(result)
                        }
                    }
                }
            })
    }

    override fun getReplayProgress(chapterId: Int, productCurriculumId: Int, userProductId: Int) {
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getUserProductChapter(
            chapterId, productCurriculumId, userProductId
        )
            .compose(RxUtils.applySchedulers())
            .subscribe(object :
                BaseArkObserver<UserProductChapter?>(compositeDisposable) {

                override fun onFailure(code: Int, msg: String) {
                }
                // Failures are ignored. lastLearnDuration reaches the view only when a chapter
                // comes back.
                override fun onSuccess(result: UserProductChapter?) {
                    if (result != null) {
                        Log.i("zxzx", "lastLearnDuration:" + result.lastLearnDuration)
                        view?.onLastLearnDurationSuccess(result.lastLearnDuration)
                    }
                }
            })

    }

    override fun getProductAndPackageList(
        productList: String?,
        packageList: String?,
        sortList: MutableList<RecommendListData>
    ) {
        // Hands the request to RecommendListRequest with sortList passed through. Failure and
        // empty results both give the view an empty list.
        RecommendListRequest.getProductAndPackageList(productList, packageList, sortList, object :
            RecommendListRequest.IRecommendListRequestCallBack {
            override fun failedCall(msg: String?) {
                view?.onSuccessProductDetailList(ArrayList())
            }

            override fun succeed(listData: MutableList<out MultiItemEntity>) {
                if (listData.isEmpty()) {
                    view?.onSuccessProductDetailList(ArrayList())
                    return
                }
                listData.let {
                    view?.onSuccessProductDetailList(listData)
                }
            }

        })
    }
}
