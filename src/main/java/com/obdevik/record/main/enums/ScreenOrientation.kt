/*
 * Enumerates screen orientations: unknown, portrait, and two landscape rotations named by angle.
 */
package com.obdevik.record.main.enums

/**
 * 屏幕方向枚举
 */
enum class ScreenOrientation {
    UNKNOWN, PORTRAIT, LANDSCAPE_90, LANDSCAPE_270
}
