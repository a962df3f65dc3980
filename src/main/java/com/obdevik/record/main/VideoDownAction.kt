/*
 * When invoked, asks the button listener to download the current node, then hides the download
 * button.
 */
package com.obdevik.record.main

import com.obdevik.common.utils.ext.gone

/**
 * 下载录课节点
 * 隐藏下载按钮
 */
internal class VideoDownAction(private val layerView: RecordVideoControlLayerView) : () -> Unit {
    override fun invoke() {
        layerView.videoButtonListener?.onDownLoadNodeClick()
        layerView.binding.clVideoBottom.mIvRecordingVideoDown?.gone()
    }

}
