/*
 * Lets LivePlayBJYActivity.onSuccessLiveDetail be passed as a Function1 that takes a LiveDetail,
 * bound to the given receiver.
 */
package com.obdevik.living.bjylive

import com.obdevik.common.bean.reommend.LiveDetail
import kotlin.jvm.internal.FunctionReferenceImpl

final class OnSuccessLiveDetailReference constructor(receiver: Any?) : FunctionReferenceImpl(1, receiver, LivePlayBJYActivity::class.java, "onSuccessLiveDetail", "onSuccessLiveDetail(Lcom/obdevik/common/bean/reommend/LiveDetail;)V", 0), Function1<LiveDetail, Unit> {
    /**
     * The receiver must be a LivePlayBJYActivity, or the cast throws.
     */
    override fun invoke(p0: LiveDetail): Unit {
        (receiver as LivePlayBJYActivity).onSuccessLiveDetail(p0)
    }
}
