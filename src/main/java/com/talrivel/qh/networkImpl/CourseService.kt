/*
 * Declares the course-related requests, each of which reports its result asynchronously through a
 * nullable SingleCallback instead of a return value.
 */
package com.talrivel.qh.networkImpl

import com.obdevik.network.callback.SingleCallback
import com.talrivel.qh.bean.course.CourseInfoDetailBean
import com.talrivel.qh.bean.course.FightGroupInfo
import com.talrivel.qh.bean.live.recommend.LiveRecommend

interface CourseService {
    /** 课程详情数据接口*/
    fun getCourseDetail(courseId: String?, callback: SingleCallback<CourseInfoDetailBean>?)

    /** 展示下拼团的相关接口*/
    fun getFightGroupActivityInfo(courseId: String?, callback: SingleCallback<FightGroupInfo>?)

    /** 直播课程相关推荐列表*/
    fun getLivingRoomRecommendation(id: String?, callback: SingleCallback<LiveRecommend>?)
}
