@file:JvmName("AiAssistantStatusKt")

package com.obdevik.ccvideo.model

// Formats a duration in milliseconds as HH:mm:ss, or mm:ss when under an hour.
fun Long.formatDuration(): String {
    val h = this / 1000 / 3600
    val min = this / 1000 % 3600 / 60
    val s = this / 1000 % 60
    // 3,725,000 ms gives 01:02:05, but 65,000 ms gives 01:05 with no hour field.
    return if (h > 0) {
        String.format("%02d:%02d:%02d", h, min, s)
    } else {
        String.format("%02d:%02d", min, s)
    }
}
