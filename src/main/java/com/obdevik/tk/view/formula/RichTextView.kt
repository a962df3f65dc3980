/*
 * Renders question HTML in this TextView, with the img pictures fetched through Glide and shrunk
 * to a given width or the view's own. Each call builds a new HtmlImageGetter, feeds it the img
 * sizes of the HTML and then hands it to fromHtml, which asks it for each picture.
 */
package com.obdevik.tk.view.formula

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.obdevik.common.base.BaseApplication
import com.obdevik.tk.view.htmltext.HtmlImageGetter
import com.obdevik.tk.view.htmltext.HtmlImageLoader
import com.qh.tool.glide.GlideResponseCallBack
import com.qh.tool.glide.GlideUtils

/**
 * TextView for question text given as HTML (with pictures for formulas), scaled to a width.
 */
@SuppressLint("AppCompatCustomView")
class RichTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    /**
     * Width 0 makes pictures use the view's width at the moment each one is sized; before layout
     * that is 0 and pictures keep their size.
     */
    fun setMathText(html: String?) = setMathTextAndOnClick(html, null, 0)

    fun setMathTextAndOnClick(html: String?, onClick: (() -> Unit)?, width: Int) {
        val getter = HtmlImageGetter()
        getter.setImageLoader(object : HtmlImageLoader {
            override fun loadImage(url: String?, callback: HtmlImageLoader.Callback?) {
                GlideUtils.getBitmap(BaseApplication.appContext, url, object : GlideResponseCallBack {
                    override fun failed(code: Int, message: String) {
                        callback?.onLoadFailed()
                    }

                    override fun success(code: Int, response: Any?) {
                        callback?.onLoadComplete(response as Bitmap?)
                    }
                })
            }

            // Transparent, so nothing is drawn while loading or after a failure.
            override fun getDefaultDrawable(): Drawable = ColorDrawable(0)
            override fun getErrorDrawable(): Drawable = ColorDrawable(0)
            override fun getMaxWidth(): Int = if (width > 0) width else this@RichTextView.width
            // False: pictures only shrink to the max width, never grow.
            override fun fitWidth(): Boolean = false
        })
        getter.setTextView(this)
        // Must run before fromHtml, which calls getDrawable for each img and reads these sizes.
        getter.getImageSize(html)
        // trimEnd drops the trailing line breaks fromHtml leaves after block tags.
        text = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT, getter, null).trimEnd()
        // A null onClick keeps any listener set before.
        if (onClick != null) setOnClickListener { onClick() }
    }
}
