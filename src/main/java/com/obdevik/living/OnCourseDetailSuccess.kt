/*
 * Acts as a (CourseDetailInfo) -> Unit callback bound to one LivePlayActivity, passing each
 * CourseDetailInfo on to its onCourseDetailSuccess.
 */
package com.obdevik.living

import com.obdevik.common.bean.study.CourseDetailInfo
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arguments give arity 1, the bound activity, its class, and the target method's name and JVM
 * signature.
 */
private class OnCourseDetailSuccess(activity: LivePlayActivity) :
    FunctionReferenceImpl(
        1,
        activity,
        LivePlayActivity::class.java,
        "onCourseDetailSuccess",
        "onCourseDetailSuccess(Lcom/obdevik/common/bean/study/CourseDetailInfo;)V",
        0
    ),
    (CourseDetailInfo) -> Unit {
    override fun invoke(courseDetailInfo: CourseDetailInfo) {
        (receiver as LivePlayActivity).onCourseDetailSuccess(courseDetailInfo)
    }
}
