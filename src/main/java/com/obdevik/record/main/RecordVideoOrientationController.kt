/*
 * Turns sensor angles into screen orientations and reports each change through the callback.
 * Readings are handled only between start() and stop(), and are ignored while locked or while
 * system auto-rotate is off. Only a reading in a known band that differs from the last reported
 * orientation triggers the callback.
 */
package com.obdevik.record.main

import android.content.Context
import android.provider.Settings
import android.view.OrientationEventListener
import com.obdevik.record.main.enums.ScreenOrientation

class RecordVideoOrientationController(
    context: Context,
    private val onOrientationChanged: (ScreenOrientation) -> Unit
) {
    private val appContext: Context = context.applicationContext
    /**
     * Locking does not reset lastOrientation, so after unlock the orientation reported before
     * locking is not reported again.
     */
    private var locked = false
    private var lastOrientation = ScreenOrientation.UNKNOWN
    private val orientationListener =
        object : OrientationEventListener(appContext) {
            override fun onOrientationChanged(orientation: Int) {
                if (locked) return
                if (!isSystemAutoRotateEnabled(appContext)) return
                if (orientation == ORIENTATION_UNKNOWN) return
                val screenOrientation =
                    when {
                        // Example: a reading of 90 maps to LANDSCAPE_270, while angles between
                        // bands, such as 30 or 120, give UNKNOWN and are dropped.
                        orientation in 70 until 111 -> ScreenOrientation.LANDSCAPE_270
                        orientation in 250 until 291 -> ScreenOrientation.LANDSCAPE_90
                        orientation in 340 until 361 || orientation in 0 until 21 -> ScreenOrientation.PORTRAIT
                        orientation in 160 until 201 -> ScreenOrientation.UNKNOWN
                        else -> ScreenOrientation.UNKNOWN
                    }
                if (screenOrientation == ScreenOrientation.UNKNOWN) return
                if (screenOrientation == lastOrientation) return
                lastOrientation = screenOrientation
                onOrientationChanged(screenOrientation)
            }
        }

    fun isSystemAutoRotateEnabled(context: Context): Boolean {
        return try {
            Settings.System.getInt(
                context.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION
            ) == 1
        } catch (e: Settings.SettingNotFoundException) {
            false
        }
    }

    fun start() {
        // If the device cannot detect orientation, the listener stays off and the callback never
        // fires.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable()
        }
    }

    fun stop() {
        orientationListener.disable()
    }

    fun lock() {
        locked = true
    }

    fun unlock() {
        locked = false
    }
}
