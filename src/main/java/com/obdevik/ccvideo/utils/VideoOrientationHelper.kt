package com.obdevik.ccvideo.utils

import android.app.Activity

/** Turns a player page to the orientation its full-screen button asked for (an ActivityInfo.SCREEN_ORIENTATION_* value). */
object VideoOrientationHelper {

    fun onConfigurationChanged(activity: Activity, orientation: Int) {
        if (activity.requestedOrientation != orientation) {
            activity.requestedOrientation = orientation
        }
    }
}
