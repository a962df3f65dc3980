/*
 * Declares study-area requests: recommendations, the order list, order creation and pinning a
 * course. Each one answers through a nullable callback.
 */
package com.talrivel.qh.networkImpl.study

import com.obdevik.common.bean.study.AllCourse
import com.obdevik.common.bean.study.StudyRecommended
import com.obdevik.network.callback.ArrayCallback
import com.obdevik.network.callback.SingleCallback
import com.obdevik.network.callback.SingleErroStateCallback
import com.talrivel.qh.bean.CreateOrderEntity
import com.talrivel.qh.bean.OrderBean

interface StudyService {

    /**
     * 观看推荐好书或者课程
     */
    fun getStudyRecommended(year: String?, callback: ArrayCallback<StudyRecommended>?)

    /**
     * 观看我的订单
     */
    fun getUserOrderList(page: Int, size: Int, callback: SingleCallback<AllCourse>?)

    /**
     * 立即支付
     */
    fun buyCourse(createOrderEntity: CreateOrderEntity, callback: SingleErroStateCallback<OrderBean>?)

    /**
     * 课程置顶
     */
    fun studyTop(courseId: String, isTop: String, callback: SingleCallback<String>?)


}
