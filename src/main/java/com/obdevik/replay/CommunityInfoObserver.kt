/*
 * Passes each received community info object unchanged to the replay activity's community success
 * handler.
 */
package com.obdevik.replay

import com.obdevik.common.bean.study.CommunityInfo

internal class CommunityInfoObserver(private val activity: ReplayPlayActivity) : (CommunityInfo) -> Unit {
    override fun invoke(communityInfo: CommunityInfo) {
        activity.onCommunityInfoSuccess(communityInfo)
    }
}
