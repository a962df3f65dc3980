/*
 * Declares the callbacks a replay screen receives: course detail, progress updates, the current
 * chapter's last learned duration as an Int, the product list as adapter entities, and the live
 * detail.
 */
package com.obdevik.ccvideo.video.view.interf

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.reommend.LiveDetail
import com.obdevik.common.bean.study.CourseDetailInfo

interface IReplayVideoView : IBaseView {
    fun onCourseDetailSuccess(courseDetailInfo: CourseDetailInfo)
    fun onUpdateProgress(time: Long)

    //当前章节的学习进度
    fun onLastLearnDurationSuccess(lastLearnDuration: Int)
    fun onSuccessProductDetailList(productDetailList: List<MultiItemEntity>)

    fun onSuccessLiveDetail(liveDetail: LiveDetail)
}
