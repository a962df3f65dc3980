/*
 * Acts as a (LiveInfo) -> Unit callback bound to one LivePlayActivity, forwarding each LiveInfo to
 * its onSuccessLiveInfo.
 */
package com.obdevik.living

import com.obdevik.ccvideo.model.LiveInfo
import kotlin.jvm.internal.FunctionReferenceImpl

private class OnSuccessLiveInfo(activity: LivePlayActivity) :
    FunctionReferenceImpl(
        1,
        activity,
        LivePlayActivity::class.java,
        "onSuccessLiveInfo",
        "onSuccessLiveInfo(Lcom/obdevik/ccvideo/model/LiveInfo;)V",
        0
    ),
    (LiveInfo) -> Unit {
    /**
     * Any exception from the activity method propagates to the caller.
     */
    override fun invoke(liveInfo: LiveInfo) {
        (receiver as LivePlayActivity).onSuccessLiveInfo(liveInfo)
    }
}
