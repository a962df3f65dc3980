/*
 * Adds ImageView extensions for Glide loads; the JvmName lets Java call them as GlideUtilsKt
 * static methods with the view as the first argument. Only the overloads taking a context and a
 * URI check GlideUtils.isValidContextForGlide first. The last overload ties the request to the
 * view itself through Glide.with(this).
 */
@file:JvmName("GlideUtilsKt")

package com.qh.tool.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadImage(context: Context, uri: String?) {
    val valid = GlideUtils.isValidContextForGlide(context)
    if (!valid) {
        return
    }
    Glide.with(context).load(uri).into(this)
}

fun ImageView.loadImage(context: Context, resId: Int) {
    Glide.with(context).load(resId).into(this)
}

fun ImageView.loadImage(context: Context, uri: String?, holder: Int) {
    val valid = GlideUtils.isValidContextForGlide(context)
    if (!valid) {
        return
    }
    Glide.with(context).load(uri)
        .apply(RequestOptions.placeholderOf(holder).error(holder)).into(this)
}

fun ImageView.loadRoundImage(context: Context, uri: String?, holder: Int, radiusDp: Int) {
    val valid = GlideUtils.isValidContextForGlide(context)
    if (!valid) {
        return
    }

    // dp转px
    val radiusPx = (radiusDp * context.resources.displayMetrics.density).toInt()

    val options = RequestOptions()
        .placeholder(holder)
        .error(holder)
        .transform(RoundedCorners(radiusPx))

    Glide.with(context).load(uri).apply(options).into(this)

}

fun ImageView.loadImage(uri: String?, requestListener: RequestListener<Drawable?>) {
    // The caller's listener sees each result before Glide sets the view; returning true from it
    // stops Glide from setting the view.
    Glide.with(this).load(uri).listener(requestListener).into(this)
}
