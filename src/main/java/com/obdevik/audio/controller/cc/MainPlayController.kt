/*
 * Exposes one process-wide playback controller. initCCPlay builds a CCPlayController, runs its
 * initCCPlay with the texture, video id and code, and keeps it as the shared instance. Every other
 * method forwards to that instance, so initCCPlay has to come first. Before it, the void calls do
 * nothing, and isPlaying, getDuration, getCurrentPosition, getSpeed and getTcpSpeed return false
 * or zero. A later initCCPlay replaces the held instance.
 */
package com.obdevik.audio.controller.cc

import android.content.Context
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer
import com.obdevik.audio.controller.IBasePlayListener
import com.obdevik.ccvideo.video.player.view.QHTextureView

object MainPlayController {
    /**
     * Held as the interface type and set only by initCCPlay; it stays null until then.
     */
    private var mICCPlayControllerListener: ICCPlayControllerListener? = null

    /**
     * 初始化播放器
     *
     * @param texture QHTextureView
     * @param videoId 视频id
     * @param verificationCode 验证码
     * @param isAudioPlay 是否音频播放
     * @param isAutoPlay 是否自动播放
     */
    fun initCCPlay(
        texture: QHTextureView,
        videoId: String,
        verificationCode: String,
        isAudioPlay: Boolean = true,
        isAutoPlay: Boolean = false
    ) {
        // apply runs initCCPlay on the new controller before the assignment, so the field only
        // ever receives a controller that has already been initialised.
        mICCPlayControllerListener = CCPlayController().apply {
            initCCPlay(
                texture,
                videoId,
                verificationCode,
                isAudioPlay,
                isAutoPlay
            )
        }
    }

    /**
     * 播放其他视频
     *
     * @param videoId 视频id
     * @param verificationCode 验证码
     * @param isAudioPlay 是否音频播放
     */
    fun playNewVideo(videoId: String, verificationCode: String, isAudioPlay: Boolean = false) {
        // Unlike initCCPlay, isAudioPlay defaults to false here, so a caller that omits the flag
        // passes false.
        mICCPlayControllerListener?.playNewVideo(videoId, verificationCode, isAudioPlay)
    }

    fun getCCPlay(): DWIjkMediaPlayer {
        return mICCPlayControllerListener?.getPlayer() as DWIjkMediaPlayer
    }

    fun isAudio():Boolean {
        return mICCPlayControllerListener?.isAudio()!!
    }

    fun setListener(listener: IBasePlayListener) {
        mICCPlayControllerListener?.setListener(listener)
    }

    fun onInit() {
        mICCPlayControllerListener?.onInit()
    }

    fun isPlaying(): Boolean {
        return mICCPlayControllerListener?.isPlaying() ?: false
    }

    fun seekTo(currentPosition: Long) {
        mICCPlayControllerListener?.seekTo(currentPosition)
    }

    fun setSpeed(speed: Double) {
        mICCPlayControllerListener?.setSpeed(speed)
    }

    fun setDefinition(context: Context, definitions: Int) {
        mICCPlayControllerListener?.setDefinition(context, definitions)
    }

    fun getDefinitions(): Map<String, Int>? {
        return mICCPlayControllerListener?.getDefinitions()
    }

    fun getCurrentDefinition(): Map<String, Int>? {
        return mICCPlayControllerListener?.getCurrentDefinition()
    }

    fun getHeightDefinition(): Int {
        return mICCPlayControllerListener?.getHeightDefinition()!!
    }

    fun pause() {
        mICCPlayControllerListener?.pause()
    }

    fun start() {
        mICCPlayControllerListener?.start()
    }

    fun reset() {
        mICCPlayControllerListener?.reset()
    }

    fun release() {
        mICCPlayControllerListener?.release()
    }

    fun getDuration(): Long {
        // With no controller the duration reads as zero.
        return mICCPlayControllerListener?.getDuration() ?: 0
    }

    fun getCurrentPosition(): Long {
        return mICCPlayControllerListener?.getCurrentPosition() ?: 0
    }

    fun getSpeed(speed: Float): Float {
        // The speed argument is passed through unchanged; with no controller the result is 0f, not
        // the argument.
        return mICCPlayControllerListener?.getSpeed(speed) ?: 0f
    }

    fun getTcpSpeed(): Long {
        return mICCPlayControllerListener?.getTcpSpeed() ?: 0
    }
}
