package com.obdevik.tk.view.htmltext

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Loads the pictures of an HTML text: the getter asks for each url and is called back with the bitmap.
 */
interface HtmlImageLoader {
    fun loadImage(url: String?, callback: Callback?)
    fun getDefaultDrawable(): Drawable?
    fun getErrorDrawable(): Drawable?
    fun getMaxWidth(): Int
    fun fitWidth(): Boolean

    interface Callback {
        fun onLoadComplete(bitmap: Bitmap?)
        fun onLoadFailed()
    }
}
