package com.obdevik.share.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object ShareBitMapUtil {

    /**
     * Draws the view, laid out at the given size, into a new bitmap of that size.
     */
    fun createBitmapFromView(view: View, width: Int, height: Int): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
