/*
 * Starts a chapter download through the activity's catalog fragment for the current replay video's
 * course and chapter, then hides the download control.
 */
package com.obdevik.replay

internal class DownLoadChapterAction(private val activity: ReplayPlayActivity) : () -> Unit {
    override fun invoke() {
        // Both catalogFragment and mReplayVideoInfo must be non-null when invoked; the callback
        // hides the control whatever success flag or message returns.
        activity.catalogFragment!!.downLoadForChapterId(activity.mReplayVideoInfo!!.courseId, activity.mReplayVideoInfo!!.chapterId) { success: Boolean, message: String ->
            activity.mBinding.replayRoomLayout.setDownLoadVisible(false)
        }
    }
}
