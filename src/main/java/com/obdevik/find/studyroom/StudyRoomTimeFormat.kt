/*
 * Formats integer durations as short text such as 1h5m. Negative input is clamped to zero first.
 */
package com.obdevik.find.studyroom

/**
 * The input is minutes: 125 gives 2h5m, 120 gives 2h, 45 gives 45m and 0 gives 0m.
 */
internal fun Int.toStudyDurationText(): String {
    val totalMinutes = coerceAtLeast(0)
    val hours = totalMinutes / 60
    val minutes = totalMinutes % 60
    return when {
        hours > 0 && minutes > 0 -> "${hours}h${minutes}m"
        hours > 0 -> "${hours}h"
        else -> "${minutes}m"
    }
}

/**
 * The input is seconds. With showSeconds, 3725 gives 1h2m5s and 3605 gives 1h0m5s. Without it,
 * leftover seconds are dropped, so 59 gives 0m.
 */
internal fun Int.toStudySecondsDurationText(showSeconds: Boolean = false): String {
    val totalSeconds = coerceAtLeast(0)
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return if (showSeconds) {
        when {
            hours > 0 -> "${hours}h${minutes}m${seconds}s"
            minutes > 0 -> "${minutes}m${seconds}s"
            else -> "${seconds}s"
        }
    } else {
        when {
            hours > 0 && minutes > 0 -> "${hours}h${minutes}m"
            hours > 0 -> "${hours}h"
            else -> "${minutes}m"
        }
    }
}
