/*
 * Acts as a (LiveDetail) -> Unit callback bound to one LivePlayActivity, handing each LiveDetail
 * to its onSuccessLiveDetail.
 */
package com.obdevik.living

import com.obdevik.common.bean.reommend.LiveDetail
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Holding the activity as receiver keeps it reachable for as long as this callback is.
 */
private class OnSuccessLiveDetail(activity: LivePlayActivity) :
    FunctionReferenceImpl(
        1,
        activity,
        LivePlayActivity::class.java,
        "onSuccessLiveDetail",
        "onSuccessLiveDetail(Lcom/obdevik/common/bean/reommend/LiveDetail;)V",
        0
    ),
    (LiveDetail) -> Unit {
    override fun invoke(liveDetail: LiveDetail) {
        (receiver as LivePlayActivity).onSuccessLiveDetail(liveDetail)
    }
}
