/*
 * Handles the text returned by a dialog about a recorded video: it copies the text into the mark's
 * content and passes the mark and screenshot to the host activity, if one is set.
 */
package com.obdevik.record

import android.graphics.Bitmap
import com.obdevik.common.bean.video.VideoMark
import com.ixnotix.commonui.listener.OnDialogResultListener

class OnVideoClickDialogResult(
    private val videoMark: VideoMark,
    private val recordingVideoView: RecordingVideoView,
    private val screenshotFile: Bitmap
) : OnDialogResultListener {
    override fun onDialogResult(resultStr: String) {
        videoMark.content = resultStr;
        recordingVideoView.mIHostActivity?.postVideoMark(videoMark, screenshotFile)
    }


}
