/*
 * Passes each delivered video mark to the activity's reference-mark handler, the same method
 * RefVideoMarkListener calls.
 */
package com.obdevik.replay

import com.obdevik.common.bean.video.VideoMark

internal class RefVideoMarkObserver(private val activity: ReplayPlayActivity) : (VideoMark) -> Unit {
    override fun invoke(videoMark: VideoMark) {
        activity.onRefVideoMarkListSuccess(videoMark)
    }
}
