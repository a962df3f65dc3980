/*
 * Acts as a (Boolean) -> Unit callback that hands each success flag to the bound
 * LivePlayActivity's onPostCouponSuccess.
 */
package com.obdevik.living

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnPostCouponSuccess(activity: LivePlayActivity) :
    FunctionReferenceImpl(
        1, activity, LivePlayActivity::class.java,
        "onPostCouponSuccess", "onPostCouponSuccess(Z)V", 0
    ),
    (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        (receiver as LivePlayActivity).onPostCouponSuccess(isSuccess)
    }
}
