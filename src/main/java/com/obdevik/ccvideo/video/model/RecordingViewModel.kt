/*
 * Tracks how long a recorded video has been watched, reports that progress, and loads course
 * details for the view. A one-second RxJava timer reports every 120 ticks.
 * controlStudyProgressTimer turns player events into immediate reports that stop the timer and,
 * after a drag, restart it. Every report goes through reportLearnProgress, which sends it over the
 * network when connected and otherwise stores it locally. It then lets cancelStudyProgressTimer
 * decide from studyTimerStatus whether the timer keeps running. studyProgressInfo is one shared
 * object that both the timer and the event branches overwrite before reporting.
 */
package com.obdevik.ccvideo.video.model

import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.ccvideo.video.model.interf.IRecordingModel
import com.obdevik.ccvideo.video.view.interf.IRecordingVideoView
import com.obdevik.common.base.model.BaseModel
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
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The fields hold one playback session's state: learnProgressDisposable is the running timer and
 * is null once cancelled, intervalTime is the latest tick count, studyProgressInfo is the object
 * every report mutates, and studyTimerStatus is the last status passed in, which
 * cancelStudyProgressTimer reads.
 */
class RecordingViewModel(view: IRecordingVideoView) : BaseModel<IRecordingVideoView>(
    view
), IRecordingModel<IRecordingVideoView> {
    //轮询定时器 引用
    var learnProgressDisposable: Disposable? = null

    //获取当前视频的播放时间
    var currentTimeListener: CurrentTimeListener? = null

    //定时器已计时的秒数
    var intervalTime = 0

    //当前学习进度数据
    private var studyProgressInfo: CourseStudyProgressInfo = CourseStudyProgressInfo()

    //当前的定时器状态，默认、开始
    private var studyTimerStatus = 0

    /**
     * 控制学习进度：
     * 两种情况下，仅创建轮询，订阅倒计时
     * 1）默认首次启动
     * 2) 暂停后再次播放
     *
     * 拖拽后上报进度，结束轮询，并且重新启动轮询
     *
     * 暂停、暂停时拖拽、播放结束：上报进度，仅结束轮询，不重新启动轮询
     *
     * @param courseStudyProgressInfo
     * @param timerStatus
     * @param currentTime
     * @param currentTimeListener
     */
    override fun controlStudyProgressTimer(
        courseStudyProgressInfo: CourseStudyProgressInfo,
        timerStatus: Int,
        currentTime: Int,
        currentTimeListener: CurrentTimeListener?
    ) {
        Logger.e("timer studyTimerStatus $timerStatus")
        // The listener is replaced on every call, even with null, and the running timer reads this
        // field at each periodic report.
        this.currentTimeListener = currentTimeListener
        // This is stored before the branch runs because reportLearnProgress, called from the
        // branches, checks it to decide whether to stop the timer.
        studyTimerStatus = timerStatus
        when (timerStatus) {
            // Starts timing with isResume false, so tick 0 reports at once with reportTime 0 and
            // isDrag 1.
            TIMER_STUDY_STATUS_FIRST_AND_TIMING -> {
                this.studyProgressInfo = courseStudyProgressInfo
                startStudyProgressTimer(courseStudyProgressInfo, false)
            }

            TIMER_STUDY_STATUS_DRAG, TIMER_STUDY_STATUS_PAUSE_DRAG -> {
                // This alias is the same object the timer mutates, not a copy.
                val studyProgressInfoTemp = this.studyProgressInfo
                studyProgressInfoTemp.currentTime = currentTime
                // reportTime is the number of seconds since the last report, so a drag at tick 250
                // gives 250 % 120 = 10; when dragging while paused it is 0.
                studyProgressInfoTemp.reportTime =
                    if (timerStatus == TIMER_STUDY_STATUS_PAUSE_DRAG) 0 else (intervalTime % INTERVAL_TIME)
                studyProgressInfoTemp.isDrag = 4
                // With status DRAG, the cancel step disposes the timer and starts a new one with
                // isResume true; with PAUSE_DRAG it only disposes it.
                reportLearnProgress(studyProgressInfoTemp)
            }

            TIMER_STUDY_STATUS_PAUSE -> {
                val studyProgressInfoTemp = this.studyProgressInfo
                studyProgressInfoTemp.currentTime = currentTime
                studyProgressInfoTemp.reportTime = intervalTime % INTERVAL_TIME
                studyProgressInfoTemp.isDrag = 2
                // Reports with isDrag 2, and then the timer is disposed and not restarted, because
                // PAUSE is not one of the statuses that keep it alive.
                reportLearnProgress(studyProgressInfoTemp)
            }

            // Because isResume is true, tick 0 is skipped and the first report comes after 120
            // seconds.
            TIMER_STUDY_STATUS_RESUME -> {
                //重新启动轮询
                this.studyProgressInfo = courseStudyProgressInfo
                //重新计算
                startStudyProgressTimer(courseStudyProgressInfo, true)
            }

            TIMER_STUDY_STATUS_PAUSE_FINISH, TIMER_STUDY_STATUS_PLAY_FINISH -> {
                //仅结束轮询
                val studyProgressInfoTemp = this.studyProgressInfo
                studyProgressInfoTemp.currentTime = currentTime
                studyProgressInfoTemp.isDrag = 3
                // After PAUSE_FINISH reportTime is 0, so the seconds already sent by the pause
                // report are not sent again; after PLAY_FINISH it is the number of seconds since
                // the last report.
                studyProgressInfoTemp.reportTime =
                    if (timerStatus == TIMER_STUDY_STATUS_PAUSE_FINISH) 0 else (intervalTime % INTERVAL_TIME)
                reportLearnProgress(studyProgressInfoTemp)
            }

            else -> {}
        }
    }

    /**
     * Starts a fresh one-second tick stream from 0 and resets intervalTime; when isResume is true,
     * tick 0 is ignored.
     */
    private fun startStudyProgressTimer(
        courseStudyProgressInfo: CourseStudyProgressInfo,
        isResume: Boolean
    ) {
        intervalTime = 0
        Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Keeping the handle lets cancelStudyProgressTimer stop this stream later.
                    this@RecordingViewModel.learnProgressDisposable = d
                    compositeDisposable.add(d)
                }

                override fun onNext(aLong: Long) {
                    intervalTime = aLong.toInt()
                    //轮询到了120s，计算视频的学习进度
                    if (!isResume || aLong != 0L) {
                        // Fires at ticks 0, 120, 240 and so on; for example, tick 240 reports
                        // reportTime 120 and isDrag 0, while tick 0 reports reportTime 0 and
                        // isDrag 1.
                        if (aLong % INTERVAL_TIME == 0L) {
                            val currentCourseStudyProgressInfo = courseStudyProgressInfo
                            currentCourseStudyProgressInfo.reportTime =
                                if (aLong == 0L) 0 else INTERVAL_TIME
                            currentTimeListener?.let {
                                currentCourseStudyProgressInfo.currentTime =
                                    it.currentTime
                            }
                            // The value is zero only until the next tick overwrites it with the
                            // tick count, which is why readers take it modulo INTERVAL_TIME.
                            this@RecordingViewModel.intervalTime = 0
                            //是否用户拖拽
                            currentCourseStudyProgressInfo.isDrag = if (aLong == 0L) 1 else 0
                            // While the status is FIRST_AND_TIMING or RESUME, the cancel step
                            // inside reportLearnProgress returns early, so the timer keeps
                            // ticking.
                            reportLearnProgress(currentCourseStudyProgressInfo)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // The stream has already terminated, so its handle is only removed from
                    // compositeDisposable.
                    val lastLearnProgressDisposable = this@RecordingViewModel.learnProgressDisposable
                    if (null != lastLearnProgressDisposable){
                        compositeDisposable.delete(lastLearnProgressDisposable)
                    }
                    Logger.e("error msg:" + e.message)
                }

                override fun onComplete() {}
            })
    }

    override fun reportLearnProgress(courseStudyProgressInfo: CourseStudyProgressInfo) {
        // Clears id and sets source on the caller's own object, so the shared studyProgressInfo
        // carries these values afterwards.
        courseStudyProgressInfo.id = null
        courseStudyProgressInfo.source = "Android"
        //判断网络是否可用
        if (!NetworkUtils.isConnected()) {
            //仅存储至本地
            saveStudyProgressLocal(courseStudyProgressInfo)
        } else {
            reportLearnProgressNetwork(courseStudyProgressInfo)
        }
        // Runs after both the network path and the local path; the network request is only started
        // here, so the timer decision does not wait for its result.
        cancelStudyProgressTimer()
    }

    /**
     * 取消轮询计时器 --首次启动、重新启动状态下不取消
     */
    private fun cancelStudyProgressTimer() {
        //如果首次启动 || 重新启动
        if (studyTimerStatus == TIMER_STUDY_STATUS_FIRST_AND_TIMING
            || studyTimerStatus == TIMER_STUDY_STATUS_RESUME
        ) {
            // This early return keeps the timer alive for periodic reports.
            return
        }
        val lastLearnProgressDisposable = learnProgressDisposable
        lastLearnProgressDisposable?.let {
            Logger.e("timer 取消 learnProgressDisposable333333333")
            it.dispose()
            compositeDisposable.delete(it)
            // Setting the handle to null makes a repeated cancel do nothing.
            learnProgressDisposable = null
            //拖拽状态：先结束当前计时，再开始新计时
            if (studyTimerStatus == TIMER_STUDY_STATUS_DRAG) {
                // Switching to FIRST_AND_TIMING makes the new timer's periodic reports skip this
                // cancel, and isResume true stops it from reporting again at tick 0.
                studyTimerStatus = TIMER_STUDY_STATUS_FIRST_AND_TIMING
                startStudyProgressTimer(studyProgressInfo, true)
            }
        }
    }

    /**
     * 存储学习进度至本地
     *
     * @param courseStudyProgressInfo
     */
    private fun saveStudyProgressLocal(courseStudyProgressInfo: CourseStudyProgressInfo) {
        Logger.e("timer interval 存储至本地")
        Logger.e("timer 上报学习进度：" + courseStudyProgressInfo.toString())
        // Writes a new object instead of the shared one, with the current epoch milliseconds as
        // the first constructor argument and the other fields copied over.
        StudyProgressDbHelper.insert(
            CourseStudyProgressInfo(
                System.currentTimeMillis(),
                courseStudyProgressInfo.chapterId,
                courseStudyProgressInfo.currentTime,
                courseStudyProgressInfo.isDrag,
                courseStudyProgressInfo.liveId,
                courseStudyProgressInfo.openCourseRecordId,
                courseStudyProgressInfo.productId,
                courseStudyProgressInfo.reportTime,
                courseStudyProgressInfo.userId,
                courseStudyProgressInfo.videoId,
                courseStudyProgressInfo.videoTotalTime,
                courseStudyProgressInfo.videoType,
                courseStudyProgressInfo.source,
            )
        )
    }

    /**
     * 网络请求，上报学习进度
     *
     * @param courseStudyProgressInfo
     */
    private fun reportLearnProgressNetwork(courseStudyProgressInfo: CourseStudyProgressInfo) {
        Logger.e("timer 上报学习进度：" + courseStudyProgressInfo.toString())
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .updateLearnProgress(courseStudyProgressInfo)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<Any?>(compositeDisposable) {
                // A success is ignored; a failed upload is written to the local store.
                override fun onSuccess(result: Any?) {}
                override fun onFailure(code: Int, msg: String) {
                    saveStudyProgressLocal(courseStudyProgressInfo)
                }
            })
    }

    override fun getCourseDetailInfo(courseId: Int) {
        val view = getView()
        // The loading view is shown before the request and hidden on both outcomes, but only if
        // getView() still returns a view when the result arrives.
        view?.showLoadingView()
        // The 200 ms delay holds back the result after the response arrives.
        ArkNetWorkManager.getInstance()
            .getService(NetworkCommonApi::class.java)
            .getCourseDetailInfo(courseId)
            .delay(200, TimeUnit.MILLISECONDS)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<CourseDetailInfo?>(compositeDisposable) {
                override fun onSuccess(courseDetailInfo: CourseDetailInfo?) {
                    val view = getView()
                    if (null != view) {
                        view.hideLoadingView()
                        // A null body counts as a failure and reaches the view through onFailure
                        // with a fixed message.
                        if (null != courseDetailInfo) {
                            view.onCourseDetailSuccess(courseDetailInfo)
                        } else {
                            view.onFailure("获取用户课程信息失败")
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    val view = getView()
                    if (null != view) {
                        view.hideLoadingView()
                        view.onFailure(msg)
                    }
                }
            })
    }

    /**
     * 获取当前视频的播放时间
     */
    interface CurrentTimeListener {
        /**
         * Only the timer's periodic reports read this; event reports take currentTime as a
         * parameter instead.
         */
        val currentTime: Int
    }

    /**
     * These are the status codes passed as timerStatus; any other value falls into the empty else
     * branch and changes only the stored listener and status.
     */
    companion object {
        //定时器上报间隔 120s
        const val INTERVAL_TIME = 120

        //定时器状态(仅控制轮询)

        //首次启动、开始轮询
        const val TIMER_STUDY_STATUS_FIRST_AND_TIMING = 0

        //拖拽 结束轮询、上报并且重新开启轮训
        const val TIMER_STUDY_STATUS_DRAG = 1

        //暂停 结束轮询、上报 完成以后，不重新开启轮训
        const val TIMER_STUDY_STATUS_PAUSE = 2

        //重新启动轮询
        const val TIMER_STUDY_STATUS_RESUME = 3

        //暂停后结束 结束轮询、上报 完成以后，不重新开启轮训
        const val TIMER_STUDY_STATUS_PAUSE_FINISH = 4

        //播放结束 结束轮询、上报 完成以后，不重新开启轮训
        const val TIMER_STUDY_STATUS_PLAY_FINISH = 5

        //暂停时拖拽 上报进度，不重新开启轮训
        const val TIMER_STUDY_STATUS_PAUSE_DRAG = 6
    }
}
