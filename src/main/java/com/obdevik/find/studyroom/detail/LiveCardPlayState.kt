/*
 * Five states a live card's playback can be in, from idle to ended or failed.
 */
package com.obdevik.find.studyroom.detail

enum class LiveCardPlayState {
    IDLE,
    LOADING,
    PLAYING,
    ENDED,
    ERROR,
}
