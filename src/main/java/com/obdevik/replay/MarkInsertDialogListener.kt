/*
 * Turns the text confirmed in a dialog into a video mark's content, then submits that mark with
 * its optional screenshot through the activity's view model.
 */
package com.obdevik.replay

import android.graphics.Bitmap

import com.obdevik.common.bean.video.VideoMark
import com.ixnotix.commonui.listener.OnDialogResultListener

class MarkInsertDialogListener(private val videoMark: VideoMark, private val activity: ReplayPlayActivity, private val screenshotFile: Bitmap?) : OnDialogResultListener {
    override fun onDialogResult(resultStr: String) {
        // Content is assigned before posting so the view model receives the mark already holding
        // the dialog text.
        videoMark.content = resultStr
        activity.mViewModel.postVideoMark(videoMark, screenshotFile)
    }
}
