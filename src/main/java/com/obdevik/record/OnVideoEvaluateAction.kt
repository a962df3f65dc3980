/*
 * When invoked, toggles the recording view's playback, but only if it was created with isPlay set.
 */
package com.obdevik.record

internal class OnVideoEvaluateAction(private val isPlay: Boolean, private val recordingVideoView: RecordingVideoView) :
    () -> Unit {

    override fun invoke() {
        if (isPlay) {
            recordingVideoView.changePlayStatus()
        }
    }
}
