/*
 * A mutable data holder whose start and end times are Double, while paragraphId is a String.
 */
package com.obdevik.ccvideo.model

data class SubtitleSentenceVO(
    var id: Int = 0,
    var sentenceId: Int = 0,
    var paragraphId: String = "",
    var endTime: Double = 0.0,
    var startTime: Double = 0.0,
    var content: String = "",
    var summary: String = ""
)
