/*
 * Adds two entry points to the base controller: initCCPlay, which binds a texture view and the
 * first video, and playNewVideo for later videos.
 */
package com.obdevik.audio.controller.cc

import com.obdevik.ccvideo.video.player.view.QHTextureView

interface ICCPlayControllerListener : IBasePlayControllerListener {

    fun initCCPlay(
        texture: QHTextureView,
        videoId: String,
        verificationCode: String,
        isAudioPlay: Boolean,
        isAutoPlay: Boolean
    )

    fun playNewVideo(videoId: String, verificationCode: String, isAudioPlay: Boolean)
}
