package com.obdevik.ark.model.book

/**
 *   @desc 电子书视频
 */
data class EBookVideoInfo(
    var vid: String = "",
    var name: String = ""
)
