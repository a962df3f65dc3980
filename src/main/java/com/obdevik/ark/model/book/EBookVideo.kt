package com.obdevik.ark.model.book

/**
 *   @desc 电子书视频列表
 */
data class EBookVideo(
    var videoId: Int = 0,
    var videoVid: String = "",
    var catalogName: String = "",
    var name: String = "",
    var catalogId: Int = 0,
    var isPlaying: Boolean = false,
    var isPlayShow: Boolean = false//塞自己定义的判断当前是否是播放中的Item
)
