/*
 * Loads the user's courses filtered by status and type arrays, deletes overdue courses, and
 * reports each outcome to the bound view. The companion constants name status and type codes, and
 * only STATUS_TYPE_OUT_OF_DATE is compared in this class. getCourseList checks the requested
 * statuses to choose which view callback gets the result. Both requests show the loading view
 * first and hide it in every callback.
 */
package com.obdevik.ark.model.impl

import android.annotation.SuppressLint
import com.obdevik.ark.model.interf.ICourseListModel
import com.obdevik.ark.view.interf.ICourseListView
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.study.CourseInfo
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver

class CourseListModel(view: ICourseListView) : BaseModel<ICourseListView>(view), ICourseListModel<ICourseListView> {

    companion object {

        /**
         * 全部
         */
        const val STATUS_TYPE_ALL = 0

        /**
         * 学习中
         */
        const val STATUS_TYPE_STUDYING = 1

        /**
         * 已结课
         */
        const val STATUS_TYPE_CLOSED = 2

        /**
         * 已过期
         */
        const val STATUS_TYPE_OUT_OF_DATE = 3

        /**
         * 售后
         */
        const val STATUS_TYPE_POST_SALE = 4

        /**
         * 课程单
         */
        const val TYPE_COURSE = 1

        const val TYPE_OTHER = 2
    }

    @SuppressLint("CheckResult")
    override fun getCourseList(status: IntArray, type: IntArray) {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance()
            .getService(NetworkCommonApi::class.java)
            .getCourseList(status,type)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<List<CourseInfo>>(compositeDisposable) {
                override fun onSuccess(result: List<CourseInfo>?) {
                    view?.run {
                        hideLoadingView()
                    }

                    // Any request containing 3 goes to the out-of-date callback, e.g. status [1,
                    // 3]; there a null result produces no callback, while the other path passes
                    // an empty list on.
                    if(status.contains(STATUS_TYPE_OUT_OF_DATE)){
                        result?.run {
                            view?.onOutOfDateListSuccess(result)
                        }
                    }else{
                        view?.onCourseListSuccess(result ?: emptyList())
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.run {
                        hideLoadingView()
                        // Inside run this calls the view's onFailure, not the observer's own
                        // two-argument one.
                        onFailure(msg)
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun deleteOverDueCourse() {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance()
            .getService(NetworkCommonApi::class.java)
            .deleteOverDueCourse()
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<Any>(compositeDisposable) {
                // The response body is ignored, so any successful response reports
                // onDeleteOutOfDateCourseSuccess.
                override fun onSuccess(result: Any?) {
                    view?.run {
                        hideLoadingView()
                        onDeleteOutOfDateCourseSuccess()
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

}
