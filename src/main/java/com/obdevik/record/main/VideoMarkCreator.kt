/*
 * Fills a bookmark with the current node's ids, name and playback times. It then either adds the
 * bookmark at once or, for custom notes, first asks the user for text through the input dialog.
 */
package com.obdevik.record.main

import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.bean.video.VideoMark

/**
 * 创建视频书签
 */
internal class VideoMarkCreator(private val layerView: RecordVideoControlLayerView) : (VideoMark) -> Unit {
    override fun invoke(videoMark: VideoMark) {
        // Without a current node nothing happens and the bookmark is dropped.
        layerView.videoPlayData.currentNode?.let {
            videoMark.nodeId = it.chapterId
            videoMark.videoId = it.resourceId
            videoMark.videoName = it.name
            // Position and duration are divided by 1000 and truncated, for example 65400 becomes
            // 65.
            videoMark.timeOffset = (layerView.videoPlayData.currentPosition / 1000L).toInt()
            videoMark.videoTime = (layerView.videoPlayData.duration / 1000L).toInt()
            if (videoMark.type == VideoMark.STUDY_NOTE_CUSTOMIZATION) {
                layerView.userVideoMarkInputDialog?.let { dialog ->
                    WindowShowInjector.dialogShow(dialog)
                    dialog.show()
                }
                layerView.userVideoMarkInputDialog?.mEtStudyNoteInput?.setText("")
                layerView.userVideoMarkInputDialog?.setOnDialogResultListener(VideoMarkContentListener(videoMark, layerView))
            } else {
                layerView.userVideoMarkListener?.addUserVideoMark(videoMark)
            }
        }
    }

}
