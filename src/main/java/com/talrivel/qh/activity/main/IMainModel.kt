package com.talrivel.qh.activity.main

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView

/**
 * <dl>
 * <dt>IMainModel</dt>
 * <dd>Description:IMainModel</dd>
 * </dl>
 */
interface IMainModel<V : IBaseView> : IBaseModel<V> {

    /**
     * 【获取广告】
     */
    fun getAdvertisement()

    /**
     * 【请求考试类型】
     */
    fun getExamType()

    /**
     * 【课程类型选择】
     */
    fun setInterestCourseType()

    /**
     * 【当前直播查询】
     */
    fun searchLiveCourse(courseId: String)

    /**
     * 【版本更新】
     */
    fun versionsUpDate()

    /**
     * 获取采集意向状态
     */
    fun getCollectIntention()

    /**
     * 保存采集意向状态
     */
    fun saveCollectIntention()

    /**
     * 获取活动弹窗
     */
    fun getActivity()

}
