/*
 * Supplies the drawables for the img tags of an HTML text. Each getDrawable returns a Holder at
 * once, sized from the tag's width and height when known, and asks the loader for the picture.
 * When the loader answers, the Holder takes the bitmap or the error drawable and the text is set
 * again so the TextView lays out the new size. The loader and text view must be set, and
 * getImageSize run, before fromHtml calls getDrawable.
 */
package com.obdevik.tk.view.htmltext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

/**
 * Html.ImageGetter that shows the loader's default picture at once and swaps in the loaded bitmap,
 * scaled to the loader's max width, when it arrives.
 */
class HtmlImageGetter : Html.ImageGetter {
    private var loader: HtmlImageLoader? = null
    private var textView: TextView? = null
    /**
     * img size by src url, read each time a Holder is sized.
     */
    private val sizes = HashMap<String, IntArray>()

    fun setImageLoader(loader: HtmlImageLoader?) {
        this.loader = loader
    }

    fun setTextView(textView: TextView?) {
        this.textView = textView
    }

    /** Reads the width/height attributes of the img tags of [html], so pictures keep their size. */
    fun getImageSize(html: String?) {
        if (html == null) return
        Regex("<img[^>]*>", RegexOption.IGNORE_CASE).findAll(html).forEach { tag ->
            val src = Regex("src=\"([^\"]*)\"").find(tag.value)?.groupValues?.get(1) ?: return@forEach
            val w = Regex("width=\"?(\\d+)").find(tag.value)?.groupValues?.get(1)?.toIntOrNull()
            val h = Regex("height=\"?(\\d+)").find(tag.value)?.groupValues?.get(1)?.toIntOrNull()
            if (w != null && h != null) sizes[src] = intArrayOf(w, h)
        }
    }

    override fun getDrawable(source: String?): Drawable {
        val holder = Holder()
        // Without a loader the holder stays empty with zero bounds.
        val l = loader ?: return holder
        holder.set(l.getDefaultDrawable(), sizes[source])
        l.loadImage(source, object : HtmlImageLoader.Callback {
            override fun onLoadComplete(bitmap: Bitmap?) {
                val tv = textView
                if (bitmap != null && tv != null) holder.set(BitmapDrawable(tv.resources, bitmap), sizes[source])
                else holder.set(l.getErrorDrawable(), null)
                // Setting the same text again makes the TextView measure the spans anew with the
                // holder's new bounds.
                tv?.text = tv?.text
            }

            override fun onLoadFailed() {
                holder.set(l.getErrorDrawable(), null)
                textView?.let { it.text = it.text }
            }
        })
        return holder
    }

    private inner class Holder : Drawable() {
        var inner: Drawable? = null

        fun set(d: Drawable?, size: IntArray?) {
            inner = d
            // The tag's size wins over the drawable's own size.
            var w = size?.get(0) ?: d?.intrinsicWidth ?: 0
            var h = size?.get(1) ?: d?.intrinsicHeight ?: 0
            val max = loader?.getMaxWidth() ?: 0
            // E.g. a 600x300 picture with max 300 becomes 300x150; with fitWidth false a smaller
            // picture keeps its size.
            if (max > 0 && w > 0 && (w > max || loader?.fitWidth() == true)) {
                h = h * max / w; w = max
            }
            d?.setBounds(0, 0, w, h)
            // The holder's bounds are the space the text layout reserves, so they are kept equal
            // to the inner drawable's.
            setBounds(0, 0, w, h)
        }

        override fun draw(canvas: Canvas) {
            inner?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {}
        override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {}
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = android.graphics.PixelFormat.TRANSLUCENT
    }
}
