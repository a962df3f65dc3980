package com.obdevik.ccvideo.video.player.listener

/**
 *  视频控制器监听
 */
interface IVideoPlayerControllerListener {

    /**
     *   播放器准备第一次播放完进度条加载完成
     */
    fun onFirstPrepared()

    /**
     *   正在播放中显示控制器
     */
    fun onPlayingVideo()

    /**
     *   进入全屏
     */
    fun onEnterFullScreen()

    /**
     *   退出全屏
     */
    fun onExitFullScreen()

}
