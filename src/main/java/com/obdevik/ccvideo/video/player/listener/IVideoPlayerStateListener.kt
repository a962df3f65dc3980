package com.obdevik.ccvideo.video.player.listener

/**
 *  视频播放器播放状态监听
 */
interface IVideoPlayerStateListener {

    /**
     * 播放开始
     */
    fun onPlayStart() {}

    /**
     * 播放结束
     */
    fun onPlayCompleted()

    /**
     * 停止播放
     */
    fun onPlayPause() {}

    /**
     * 拖动播放
     */
    fun onPlayDrag() {}

    /**
     * 关闭播放
     */
    fun onClosePlay() {}
}
