/*
 * Forwards each referenced video mark given to this callback to the replay activity's
 * reference-mark handler.
 */
package com.obdevik.replay

import com.obdevik.common.bean.video.VideoMark

internal class RefVideoMarkListener(private val activity: ReplayPlayActivity) : (VideoMark) -> Unit {
    override fun invoke(content: VideoMark) {
        activity.onRefVideoMarkListSuccess(content)
    }
}
