/*
 * Declares what a live-video model offers: the same progress-reporting and timer-control pair as
 * the recorded-video model, with RecordingViewModel.CurrentTimeListener supplying the playback
 * time, plus loading live details and product lists.
 */
package com.obdevik.ccvideo.video.model.interf

import com.obdevik.ccvideo.video.model.RecordingViewModel
import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.reommend.RecommendListData
import com.obdevik.common.bean.study.CourseStudyProgressInfo

interface ILivingVideoModel<V : IBaseView> : IBaseModel<V> {
    /**
     * 上报进度
     *
     * @param courseStudyProgressInfo
     */
    fun reportLearnProgress(courseStudyProgressInfo: CourseStudyProgressInfo)

    /**
     * @param courseStudyProgressInfo
     * @param timerStatus
     * @param currentTime
     * @param currentTimeListener
     */
    fun controlStudyProgressTimer(
        courseStudyProgressInfo: CourseStudyProgressInfo,
        timerStatus: Int,
        currentTime: Int,
        currentTimeListener: RecordingViewModel.CurrentTimeListener?
    )

    fun getLiveDetail(liveId: Int)
    fun getProductList(productList: String)

    /**
     * Unlike getProductList, this also takes a package list and a list of RecommendListData.
     */
    fun getProductAndPackageList(
        productList: String,
        packageList: String,
        sortList: List<RecommendListData>
    )
}
