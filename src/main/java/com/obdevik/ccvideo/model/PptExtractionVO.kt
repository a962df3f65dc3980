/*
 * A mutable data holder that pairs a file URL and summary with Long start and end values.
 */
package com.obdevik.ccvideo.model

data class PptExtractionVO(
    var id: Int = 0,
    var end: Long = 0L,
    var start: Long = 0L,
    var fileUrl: String = "",
    var summary: String = ""
)
