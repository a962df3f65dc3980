/*
 * Sets subtitle text to 22sp when SensorOrientationManger.isPad reports a tablet, otherwise 16sp.
 */
package com.obdevik.subtitle

import android.content.Context
import android.util.TypedValue
import android.widget.TextView

import com.obdevik.livemodule.live.room.SensorOrientationManger

/**
 * 设置字幕文字大小
 */
fun TextView.setSubtitleTextSize(context: Context) {
    val ss = if (SensorOrientationManger.isPad(context)) {
        22f
    } else {
        16f
    }
    setTextSize(TypedValue.COMPLEX_UNIT_SP,ss)
}
