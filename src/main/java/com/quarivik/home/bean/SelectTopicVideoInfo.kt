/*
 * One video entry in SelectTopicDetail.videoInfos; every field has a default, and isPlay starts
 * false.
 */
package com.quarivik.home.bean

data class SelectTopicVideoInfo(
    var cover: String = "",
    var duration: Int = 0,
    var id: Int = 0,
    var name: String = "",
    var vid: String = "",
    var isPlay: Boolean = false
)
