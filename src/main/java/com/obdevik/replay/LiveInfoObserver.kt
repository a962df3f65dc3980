/*
 * Relays each delivered live info object to the replay activity's live-info success handler.
 */
package com.obdevik.replay

import com.obdevik.ccvideo.model.LiveInfo

internal class LiveInfoObserver(private val activity: ReplayPlayActivity) : (LiveInfo) -> Unit {
    override fun invoke(liveInfo: LiveInfo) {
        activity.onSuccessLiveInfo(liveInfo)
    }
}
