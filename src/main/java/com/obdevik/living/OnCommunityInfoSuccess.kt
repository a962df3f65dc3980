/*
 * Acts as a (CommunityInfo) -> Unit callback bound to one LivePlayActivity. Each call passes its
 * CommunityInfo straight to that activity's onCommunityInfoSuccess.
 */
package com.obdevik.living

import com.obdevik.common.bean.study.CommunityInfo
import kotlin.jvm.internal.FunctionReferenceImpl

private class OnCommunityInfoSuccess(activity: LivePlayActivity) :
    FunctionReferenceImpl(
        1,
        activity,
        LivePlayActivity::class.java,
        "onCommunityInfoSuccess",
        "onCommunityInfoSuccess(Lcom/obdevik/common/bean/study/CommunityInfo;)V",
        0
    ),
    (CommunityInfo) -> Unit {
    /**
     * receiver is the activity given to the constructor, so this cast holds.
     */
    override fun invoke(communityInfo: CommunityInfo) {
        (receiver as LivePlayActivity).onCommunityInfoSuccess(communityInfo)
    }
}
