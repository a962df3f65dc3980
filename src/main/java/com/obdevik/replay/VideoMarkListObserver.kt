/*
 * Passes the video mark list, which may be null, straight to the replay activity's mark-list
 * handler.
 */
package com.obdevik.replay

import com.obdevik.common.bean.video.VideoMark

internal class VideoMarkListObserver(private val activity: ReplayPlayActivity) : (List<VideoMark>?) -> Unit {
    override fun invoke(videoMarkList: List<VideoMark>?) {
        activity.onVideoMarkListSuccess(videoMarkList)
    }
}
