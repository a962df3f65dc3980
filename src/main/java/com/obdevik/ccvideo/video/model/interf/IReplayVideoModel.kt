/*
 * Declares the replay-video model contract: the progress-reporting and timer-control pair, live
 * detail and product list loading, course detail loading, and a replay progress query keyed by
 * chapter, product curriculum and user product ids.
 */
package com.obdevik.ccvideo.video.model.interf

import com.obdevik.ccvideo.video.model.RecordingViewModel
import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.reommend.RecommendListData
import com.obdevik.common.bean.study.CourseStudyProgressInfo

interface IReplayVideoModel<V : IBaseView> : IBaseModel<V> {
    fun getReplayProgress(chapterId: Int, productCurriculumId: Int, userProductId: Int)

    fun getLiveDetail(liveId: Int)
    fun reportLearnProgress(courseStudyProgressInfo: CourseStudyProgressInfo)

    /**
     * Takes the same parameters as in the other model interfaces, including
     * RecordingViewModel.CurrentTimeListener.
     */
    fun controlStudyProgressTimer(
        courseStudyProgressInfo: CourseStudyProgressInfo,
        timerStatus: Int,
        currentTime: Int,
        currentTimeListener: RecordingViewModel.CurrentTimeListener?
    )

    fun getProductList(productList: String)

    fun getProductAndPackageList(
        productList: String,
        packageList: String,
        sortList: List<RecommendListData>
    )

    fun getCourseDetailInfo(courseId: Int)
}
