/*
 * After the input dialog returns text, sets it as the bookmark's content and then hands the
 * bookmark to the listener for adding.
 */
package com.obdevik.record.main

import com.obdevik.common.bean.video.VideoMark
import com.obdevik.record.main.listener.OnUserVideoMarkListener
import com.ixnotix.commonui.listener.OnDialogResultListener

/**
 * 用户插入视频标签
 */
internal class VideoMarkContentListener(
    private val videoMark: VideoMark,
    private val layerView: RecordVideoControlLayerView
) :
    OnDialogResultListener {
    override fun onDialogResult(resultStr: String) {
        videoMark.content = resultStr
        layerView.userVideoMarkListener?.addUserVideoMark(videoMark)
    }

}
