/*
 * Supplies the study-record helper with the replay's current time, read from values held on
 * ReplayVideoPlayerHandler rather than from an instance.
 */
package com.obdevik.replay

import com.obdevik.progress.VideoStudyRecordHelper
import com.obdevik.replay.handler.ReplayVideoPlayerHandler

class ReplayCurrentTimeListener : VideoStudyRecordHelper.CurrentTimeListener {
    // Playback position in seconds, capped at the video duration
    override fun getCurrentTime(): Int {
        val currentPosition = ReplayVideoPlayerHandler.currentPosition
        // For example, position 125400 with duration 120000 gives 120, and position 5999 gives 5
        // because the fraction is dropped.
        return ((if (currentPosition > ReplayVideoPlayerHandler.duration) ReplayVideoPlayerHandler.duration else currentPosition) / 1000).toInt()
    }
}
