package com.obdevik.ccvideo.model

/**
 * 自动章节返回的数据
 */
data class AutoChaptersRespVO(
    var id: Int = 0,
    var end: Long = 0L,
    var start: Long = 0L,
    var headline: String = "",
    var summary: String = ""
)
