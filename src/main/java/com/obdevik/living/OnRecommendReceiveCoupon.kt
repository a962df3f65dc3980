/*
 * Acts as a (RecommendReceiveCoupon) -> Unit callback bound to one LivePlayActivity. It forwards
 * each coupon result to that activity's onRecommendReceiveCoupon.
 */
package com.obdevik.living

import com.obdevik.common.bean.reommend.RecommendReceiveCoupon
import kotlin.jvm.internal.FunctionReferenceImpl

private class OnRecommendReceiveCoupon(activity: LivePlayActivity) :
    FunctionReferenceImpl(
        1, activity, LivePlayActivity::class.java,
        "onRecommendReceiveCoupon",
        "onRecommendReceiveCoupon(Lcom/obdevik/common/bean/reommend/RecommendReceiveCoupon;)V",
        0
    ),
    (RecommendReceiveCoupon) -> Unit {
    /**
     * Does no work of its own; all handling happens in the activity method.
     */
    override fun invoke(recommendReceiveCoupon: RecommendReceiveCoupon) {
        (receiver as LivePlayActivity).onRecommendReceiveCoupon(recommendReceiveCoupon)
    }
}
