/*
 * Holds one playback speed option and whether it is selected.
 */
package com.obdevik.audio

data class AudioDoubleSpeed(
    var isSelect: Boolean = false,
    var doubleSpeed: Double = 0.0
)
