/*
 * Forwards each live detail received by this callback to the replay activity's live-detail success
 * handler.
 */
package com.obdevik.replay

import com.obdevik.common.bean.reommend.LiveDetail

internal class LiveDetailObserver(private val activity: ReplayPlayActivity) : (LiveDetail) -> Unit {
    override fun invoke(liveDetail: LiveDetail) {
        activity.onSuccessLiveDetail(liveDetail)
    }
}
