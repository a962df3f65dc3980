/*
 * When invoked, calls changePlayStatus on the layer view, but only if isPlay was true at
 * construction.
 */
package com.obdevik.record.main

/**
 * 评价播放中的课程
 */
internal class VideoEvaluateAction(private val isPlay: Boolean, private val layerView: RecordVideoControlLayerView) : () -> Unit {
    override fun invoke() {
        if (isPlay) {
            layerView.changePlayStatus()
        }
    }

}
