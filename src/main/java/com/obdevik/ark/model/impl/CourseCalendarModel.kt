/*
 * Serves a course calendar. One call marks which dates in a range have live courses, another
 * fetches the live courses for a range, and a third finds replay details for a live session. The
 * first two show the loading view and run the request through RxUtils.applySchedulers. They hide
 * the loading view in both callbacks before reporting, and failures pass the server message to
 * onFailure. The replay lookup shows no loading view and changes the caller's RecordingVideoInfo
 * before handing it back.
 */
package com.obdevik.ark.model.impl

import android.annotation.SuppressLint
import com.obdevik.ark.model.interf.ICourseCalendarModel
import com.obdevik.ark.view.interf.ICourseCalendarView
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.arkcatalog.ReplayRecord
import com.obdevik.common.bean.study.CalendarCourseRespInfo
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import com.obdevik.network.observer.BaseObserver

class CourseCalendarModel(view: ICourseCalendarView) : BaseModel<ICourseCalendarView>(view), ICourseCalendarModel<ICourseCalendarView> {
    @SuppressLint("CheckResult")
    override fun getCalendarHasLiveCourse(startDate: String, endDate: String) {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance()
            .getService(NetworkCommonApi::class.java)
            .getCalendarHasLiveCourse(startDate, endDate)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<List<CalendarCourseRespInfo>>(compositeDisposable) {
                override fun onSuccess(result: List<CalendarCourseRespInfo>?) {
                    view?.run {
                        hideLoadingView()
                    }
                    // Keyed by date, so a repeated date keeps the last isExistsCourse. A null result
                    // still delivers an empty map.
                    val hashMap = HashMap<String, Int>()
                    result?.forEach {
                        hashMap[it.date] = it.isExistsCourse
                    }
                    view?.onCourseCalendarHasLiveCourseSuccess(hashMap)
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.run {
                        hideLoadingView()
                        // Here onFailure(msg) calls the view's one-argument method, because run
                        // makes the view the innermost receiver; it is not a recursive call to
                        // this observer's two-argument onFailure.
                        onFailure(msg)
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun getCalendarLiveCourseList(startDate: String, endDate: String) {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance()
            .getService(NetworkCommonApi::class.java)
            .getCalendarLiveCourse(startDate, endDate)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<List<CalendarCourseRespInfo>>(compositeDisposable) {
                override fun onSuccess(result: List<CalendarCourseRespInfo>?) {
                    view?.run {
                        hideLoadingView()
                    }
                    // Only the first entry's liveList is delivered. An empty list sends no
                    // callback at all, leaving the loading view hidden but no data shown, while a
                    // null result is reported as a failure.
                    if (result != null) {
                        if (result.isNotEmpty()) {
                            view?.onCourseCalendarLiveCourseSuccess(result[0].liveList)
                        }
                    } else {
                        view?.onFailure("获取数据失败")
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.run {
                        hideLoadingView()
                        onFailure(msg)
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun getReplayVideoInfo(liveId: Int, recordingVideoInfo: RecordingVideoInfo) {
        ArkNetWorkManager.getInstance()
            .getService(NetworkCommonApi::class.java)
            .getUserReplay(liveId)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseObserver<ReplayRecord>() {
                override fun onFailure(msg: String, status: Int) {
                    view?.onFailure(msg)
                }

                override fun onSuccess(replayRecord: ReplayRecord) {
                    recordingVideoInfo.recordId = replayRecord.id
                    recordingVideoInfo.videoId = replayRecord.ccId
                    recordingVideoInfo.resourceId = replayRecord.liveId
                    recordingVideoInfo.videoName = replayRecord.title
                    view?.onReplayVideoInfoSuccess(recordingVideoInfo)
                }
            })
    }
}
