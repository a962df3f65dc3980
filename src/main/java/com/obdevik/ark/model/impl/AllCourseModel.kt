/*
 * Backs the all-courses screen: it loads course lists, pins and unpins courses, and finds which
 * video a course node should play. Course lists go through a CourseListModel that is created on
 * first use and shares the same view; the pin calls and the video lookup make their own requests.
 * Each of those shows the loading view first and hides it in both callbacks before reporting. The
 * video lookup may chain a second request, getReplayVideoInfo, which fills the same
 * RecordingVideoInfo before onCourseVideoIdSuccess is called.
 */
package com.obdevik.ark.model.impl

import android.annotation.SuppressLint
import com.obdevik.ark.model.interf.IAllCourseModel
import com.obdevik.ark.model.interf.ICourseListModel
import com.obdevik.ark.view.interf.IAllCourseView
import com.obdevik.ark.view.interf.ICourseListView
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.arkcatalog.ReplayRecord
import com.obdevik.common.bean.study.CourseResourceInfo
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import com.obdevik.network.observer.BaseObserver

class AllCourseModel(view: IAllCourseView) : BaseModel<IAllCourseView>(view), IAllCourseModel<IAllCourseView> {

    /**
     * Stays null until the first getCourseList call creates it, and is reused after that.
     */
    private var iCourseListModel: ICourseListModel<ICourseListView>? = null

    override fun getCourseList(status: IntArray, type: IntArray) {
        view?.let {
            // The course list is loaded through a delegate CourseListModel bound to the same view
            if (iCourseListModel == null) {
                // The cast requires the bound view to also implement ICourseListView; otherwise it
                // throws ClassCastException.
                iCourseListModel = CourseListModel(it as ICourseListView)
                addDelegateModelToCache(iCourseListModel!!)
            }
            iCourseListModel!!.getCourseList(status, type)
        }
    }

    override fun deleteOverDueCourse() {
    }

    @SuppressLint("CheckResult")
    override fun putCourseToTop(courseId: Int) {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance()
            .getService(NetworkCommonApi::class.java)
            .putCourseToTop(courseId)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<Boolean>(compositeDisposable) {
                // A true result means the course was pinned and false shows a failure message; a
                // null result only hides the loading view and sends no further callback.
                override fun onSuccess(result: Boolean?) {
                    view?.run {
                        hideLoadingView()
                    }
                    result?.let {
                        if (it) {
                            view?.onPutCourseToTopSuccess()
                        } else {
                            view?.showFailureOnCurrentFragment("置顶失败")
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.run {
                        hideLoadingView()
                        showFailureOnCurrentFragment(msg)
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun cancelCourseToTop(courseId: Int) {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance()
            .getService(NetworkCommonApi::class.java)
            .cancelCourseFromTop(courseId)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<Boolean>(compositeDisposable) {
                // Handled the same way as putCourseToTop: true, false and null lead to success, a
                // failure message and no callback.
                override fun onSuccess(result: Boolean?) {
                    view?.run {
                        hideLoadingView()

                    }
                    result?.let {
                        if (it) {
                            view?.onCancelCourseFromTopSuccess()
                        } else {
                            view?.showFailureOnCurrentFragment("取消置顶失败")
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.run {
                        hideLoadingView()
                        showFailureOnCurrentFragment(msg)
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun getCourseVideoId(recordingVideoInfo: RecordingVideoInfo, nodeId: Int) {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance()
            .getService(NetworkCommonApi::class.java)
            .getCourseResourceList(nodeId)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<List<CourseResourceInfo>>(compositeDisposable) {
                override fun onSuccess(result: List<CourseResourceInfo>?) {
                    view?.run {
                        hideLoadingView()
                    }
                    // Only the first resource in the list is inspected, and later entries are
                    // ignored.
                    if (result == null || result.isEmpty()) {
                        view?.showFailureOnCurrentFragment("暂无此视频")
                    } else {
                        // Example: resourceType 3 with clientReplayStatus 5 gives videoType "2",
                        // and any other status gives "1". The result is reported at once with that
                        // entry's vid and resourceId.
                        if (result[0].resourceType == 3) {
                            recordingVideoInfo.videoId = result[0].vid
                            recordingVideoInfo.resourceId = result[0].resourceId
                            recordingVideoInfo.videoType = if (result[0].clientReplayStatus == 5) "2" else if (result[0].resourceType == 3) "1" else "0"
                            view?.onCourseVideoIdSuccess(recordingVideoInfo)
                        } else if (result[0].clientReplayStatus == 5) {
                            getReplayVideoInfo(result[0].resourceId, recordingVideoInfo)
                        } else {
                            view?.showFailureOnCurrentFragment("暂无此视频")
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.run {
                        hideLoadingView()
                        showFailureOnCurrentFragment(msg)
                    }
                }
            })
    }

    /**
     * Fills recordingVideoInfo from the replay record's id, ccId, liveId and title, and always
     * sets videoType to "2". The observer is not given compositeDisposable, and its onFailure
     * takes the message before the status, the reverse of BaseArkObserver's order.
     */
    @SuppressLint("CheckResult")
    fun getReplayVideoInfo(liveId: Int, recordingVideoInfo: RecordingVideoInfo) {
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
                    recordingVideoInfo.videoType = "2"
                    view?.onCourseVideoIdSuccess(recordingVideoInfo)
                }
            })
    }

}
