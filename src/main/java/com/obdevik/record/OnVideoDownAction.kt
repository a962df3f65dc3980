/*
 * When invoked, asks the view's host activity to download the video.
 */
package com.obdevik.record

internal class OnVideoDownAction(private val recordingVideoView: RecordingVideoView) : () -> Unit {
    override fun invoke() {
        recordingVideoView.mIHostActivity!!.downloadVideo()
    }
}
