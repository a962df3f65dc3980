/*
 * Enumerates five playback states, from idle through playing and paused to completed or error.
 */
package com.obdevik.record.main.enums

/**
 * 播放状态枚举
 */
enum class PlayState {
    IDLE, PLAYING, PAUSED, COMPLETED, ERROR
}
