package com.obdevik.replay.handler

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Draws a (document web) view into a bitmap, for a note's screenshot; null while it has no size. */
object CCBitmapUtils {
    fun captureWebView(view: View?): Bitmap? {
        if (view == null || view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
