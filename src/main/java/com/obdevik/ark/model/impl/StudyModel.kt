/*
 * Fetches study-page data over the network and passes each result to the view, with a loading
 * indicator shown around most requests. Each request gets the NetworkCommonApi service from
 * ArkNetWorkManager, applies RxUtils.applySchedulers() and subscribes with an observer. That
 * observer's onSuccess and onFailure forward results or messages to the view, and most observers
 * receive compositeDisposable. Calendar course lists go to a CourseCalendarModel delegate, which
 * is created on first use and then reused. The replay request fills a caller-supplied
 * RecordingVideoInfo in place before handing it back to the view.
 */
package com.obdevik.ark.model.impl

import com.obdevik.ark.model.interf.ICourseCalendarModel
import com.obdevik.ark.model.interf.IStudyModel
import com.obdevik.ark.view.interf.ICourseCalendarView
import com.obdevik.ark.view.interf.IStudyView
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.arkcatalog.ReplayRecord
import com.obdevik.common.bean.study.CalendarCourseRespInfo
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.bean.study.StudyTimeStatisticsInfo
import com.obdevik.common.bean.study.StudyTopInfo
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.ParamsHandler
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.bean.HttpResult
import com.obdevik.network.observer.BaseArkObserver
import com.obdevik.network.observer.BaseNoWrapperObserver
import com.obdevik.network.observer.BaseObserver
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class StudyModel(view: IStudyView) : BaseModel<IStudyView>(view), IStudyModel<IStudyView> {

    /**
     * Stays null until the first getCalendarLiveCourseList call with a live view, then holds the
     * same delegate for the life of this model.
     */
    private var iCourseCalendarView: ICourseCalendarModel<ICourseCalendarView>? = null

    /**
     * Both requests start together, and zip emits a single StudyTopInfo holding each raw
     * HttpResult. Each HttpResult carries its own code, so onSuccess checks the two results
     * separately.
     */
    override fun getTimeStatisticsAndCalendar(startDate: String, endDate: String) {
        getView()?.showLoadingView()
        val studyTimeStatisticsObservable: Observable<HttpResult<StudyTimeStatisticsInfo>> =
            ArkNetWorkManager.getInstance()
                .getService(NetworkCommonApi::class.java).getStudyTimeStatistics()
        val calendarHasLiveCourseObservable: Observable<HttpResult<List<CalendarCourseRespInfo>>> =
            ArkNetWorkManager.getInstance()
                .getService(NetworkCommonApi::class.java).getCalendarHasLiveCourse(startDate, endDate)
        // Both requests are combined so the statistics and the calendar arrive as one result
        Observable.zip(
            studyTimeStatisticsObservable,
            calendarHasLiveCourseObservable,
            BiFunction { studyTimeStatisticsInfo: HttpResult<StudyTimeStatisticsInfo>, calendarCourseRespInfos: HttpResult<List<CalendarCourseRespInfo>> -> StudyTopInfo(studyTimeStatisticsInfo, calendarCourseRespInfos) })
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseNoWrapperObserver<StudyTopInfo>(compositeDisposable) {
                override fun onSuccess(result: StudyTopInfo) {
                    getView()?.hideLoadingView()
                    // The two halves are handled independently. For example, a statistics code of
                    // 0 with a nonzero calendar code calls onStudyTimeStatisticsSuccess and then
                    // onFailure with the calendar msg.
                    if (result.studyTimeStatisticsInfo.code == 0) {
                        getView()?.onStudyTimeStatisticsSuccess(result.studyTimeStatisticsInfo.data!!)
                    } else {
                        Logger.e("msg: " + result.studyTimeStatisticsInfo.msg)
                        getView()?.onFailure(result.studyTimeStatisticsInfo.msg)
                    }
                    if (result.calendarCourseRespInfos.code == 0) {
                        val data = result.calendarCourseRespInfos.data
                        // Maps each date to its isExistsCourse value. A repeated date keeps the last
                        // entry, and null data still delivers an empty map.
                        val dateList: HashMap<String, Int> = HashMap()
                        if (data != null) {
                            for (info in data) {
                                dateList[info.date] = info.isExistsCourse
                            }
                        }
                        getView()?.onCourseCalendarHasLiveCourseSuccess(dateList)
                    } else {
                        Logger.e("msg: " + result.calendarCourseRespInfos.msg)
                        getView()?.onFailure(result.calendarCourseRespInfos.msg)
                    }
                }

                // Runs when the combined stream itself fails. In that case neither success
                // callback runs and only this message reaches the view.
                override fun onFailure(code: Int, msg: String) {
                    Logger.e("msg: $msg")
                    getView()?.hideLoadingView()
                    getView()?.onFailure(msg)
                }
            })
    }

    override fun getStudyTimeStatistics() {
        getView()?.showLoadingView()
        ArkNetWorkManager.getInstance()
            .getService(NetworkCommonApi::class.java).getStudyTimeStatistics()
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<StudyTimeStatisticsInfo?>(compositeDisposable) {
                // The result type is nullable, so a null body still hides the loading view but
                // sends no success callback.
                override fun onSuccess(result: StudyTimeStatisticsInfo?) {
                    getView()?.hideLoadingView()
                    result?.let { getView()?.onStudyTimeStatisticsSuccess(it) }
                }

                override fun onFailure(code: Int, msg: String) {
                    Logger.e("msg: $msg")
                    getView()?.hideLoadingView()
                    getView()?.onFailure(msg)
                }
            })
    }

    override fun getCalendarLiveCourseList(startDate: String, endDate: String) {
        // When there is no view nothing is requested. The delegate is built around the view
        // present at that first call.
        getView()?.let {
            // The null check means the delegate is created and registered with
            // addDelegateModelToCache only once.
            if (iCourseCalendarView == null) {
                iCourseCalendarView = CourseCalendarModel(it)
                addDelegateModelToCache(iCourseCalendarView!!)
            }
            iCourseCalendarView!!.getCalendarLiveCourseList(startDate, endDate)
        }
    }

    /**
     * No loading view is shown for this request, and this observer is not given
     * compositeDisposable.
     */
    override fun getReplayVideoInfo(liveId: Int, recordingVideoInfo: RecordingVideoInfo) {
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .getUserReplay(liveId)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseObserver<ReplayRecord>() {
                override fun onSuccess(replayRecord: ReplayRecord) {
                    // The caller's object is changed in place: these four fields are overwritten
                    // from the replay record and all other fields are left as they were.
                    recordingVideoInfo.apply {
                        this.recordId = replayRecord.id
                        this.videoId = replayRecord.ccId
                        this.resourceId = replayRecord.liveId
                        this.videoName = replayRecord.title
                    }
                    getView()?.onReplayVideoInfoSuccess(recordingVideoInfo)
                }

                // This observer type passes the message first and the status second, and only the
                // message reaches the view.
                override fun onFailure(msg: String, status: Int) {
                    getView()?.onFailure(msg)
                }
            })
    }

    override fun setExamType(examType: Int) {
        // The view is updated only after the request succeeds.
        getView()?.showLoadingView()
        ArkNetWorkManager.getInstance()
            .getService(NetworkCommonApi::class.java)
            .setExamType(
                ParamsHandler()
                    .addParams("examTypeId", examType)
                    .addParams("userId", UserInfoHolder.getUserInfo().id)
                    .build()
            ).compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<Any>(compositeDisposable) {
                // The response body is ignored, and the view receives the examType argument that
                // was sent.
                override fun onSuccess(result: Any?) {
                    getView()?.hideLoadingView()
                    getView()?.onSetExamTypeSuccess(examType)
                }
                // On failure the loading view is hidden and the error reaches the view.
                override fun onFailure(code: Int, msg: String) {
                    getView()?.hideLoadingView()
                    getView()?.onFailure(msg)
                }
            })
    }

    override fun getCalendarHasLiveCourse(startDate: String, endDate: String) {

    }

}
