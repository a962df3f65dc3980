/*
 * Callback contract for player events, from initialization and preparation through buffering and
 * completion, with errors delivered as message strings.
 */
package com.obdevik.audio.controller

interface IBasePlayListener {
    fun onInit()

    fun onPrepared()

    /**
     * 播放完成
     */
    fun onCompletion()

    fun onInfo(what: Int, extra: Int)
    fun onBufferingUpdate(percent: Int)
    fun onVideoSizeChanged(width: Int, height: Int)
    fun onPlayError(errorMessage: String)
}
