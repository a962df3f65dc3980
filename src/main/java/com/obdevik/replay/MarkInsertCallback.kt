/*
 * Fills a new video mark with fields from the activity's replay info and with the player's
 * position and length, then branches on the mark's type. A custom note opens the reused input
 * dialog and hands the mark and bitmap to MarkInsertDialogListener. Any other type posts the mark
 * at once.
 */
package com.obdevik.replay

import android.graphics.Bitmap
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.replay.handler.ReplayVideoPlayerHandler

internal class MarkInsertCallback(private val activity: ReplayPlayActivity) :
    (VideoMark) -> Unit {
    override fun invoke(videoMark: VideoMark) {
        videoMark.run {
            // Each double-bang throws if mReplayVideoInfo or that field is null.
            curriculumId = activity.mReplayVideoInfo?.curriculumId!!
            userProductId = activity.mReplayVideoInfo?.courseId!!
            courseId = activity.mReplayVideoInfo?.productId!!
            courseName = activity.mReplayVideoInfo?.productName!!
            nodeId = activity.mReplayVideoInfo?.chapterId!!
            videoId = activity.mReplayVideoInfo?.resourceId!!
            videoName = activity.mReplayVideoInfo?.videoName!!
            videoType = VideoMark.STUDY_NOTE_REPLAY
            // Integer division truncates. For example, a position of 65999 gives 65 and a duration
            // of 0 gives 0.
            timeOffset = (ReplayVideoPlayerHandler.currentPosition / 1000).toInt()
            videoTime = (ReplayVideoPlayerHandler.duration / 1000).toInt()
        }

        // Uses the document snapshot when a doc view exists. Either getter returns null unless the
        // player type is "2" or "3".
        val docBitMap: Bitmap? =
            if (ReplayVideoPlayerHandler.hasDocView())
                ReplayVideoPlayerHandler.docBitMap else ReplayVideoPlayerHandler.videoScreenshotBitMap

        if (videoMark.type == VideoMark.STUDY_NOTE_CUSTOMIZATION) {
            activity.mVideoMarkInputDialog?.run {
                WindowShowInjector.dialogShow(this)
                show()
            }
            // Clears text left over from an earlier use of the dialog.
            activity.mVideoMarkInputDialog?.mEtStudyNoteInput?.setText("")
            activity.mVideoMarkInputDialog?.setOnDialogResultListener(
                MarkInsertDialogListener(
                    videoMark, activity, docBitMap
                )
            )
            return
        }
        activity.mViewModel.postVideoMark(videoMark, docBitMap)
    }

}
