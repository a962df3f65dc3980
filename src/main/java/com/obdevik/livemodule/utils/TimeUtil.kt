package com.obdevik.livemodule.utils

import java.util.Locale

/**
 * Play-time labels for video positions and lengths given in milliseconds.
 */
object TimeUtil {

    /**
     * "mm:ss", or "HH:mm:ss" from one hour on; 65000 gives "01:05".
     */
    @JvmStatic
    fun getFormatTime2(timeMs: Long): String {
        val totalSeconds = timeMs / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    /**
     * Always "HH:mm:ss", the drag label of the players; 65000 gives "00:01:05".
     */
    @JvmStatic
    fun getFormatTime(timeMs: Long): String {
        val totalSeconds = timeMs / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60)
    }

    /**
     * Whole minutes and seconds, "mm:ss" with no hour field, for the landscape time labels;
     * 3725000 gives "62:05".
     */
    @JvmStatic
    fun timestampToTime(timeMs: Long): String {
        val totalSeconds = timeMs / 1000
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }
}
