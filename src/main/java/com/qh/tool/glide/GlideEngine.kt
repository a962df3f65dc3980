/*
 * Loads images for PictureSelector with Glide through one shared instance. Every load and every
 * pause or resume call first asks canLoad, which blocks only an Activity context that is finishing
 * or destroyed; any other Context always passes. Album covers and grid cells are loaded at fixed
 * square sizes and cropped to fill.
 */
package com.qh.tool.glide

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine

/**
 * Image loading for PictureSelector through Glide. Loads into a destroyed activity are skipped.
 */
class GlideEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (!canLoad(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!canLoad(context)) return
        // maxWidth and maxHeight are handed to override, so Glide decodes at that target size
        // instead of the view's size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        if (!canLoad(context)) return
        // A 180 by 180 bitmap is center-cropped first and then given 8 px corners, so the corners
        // round the square that was already cropped.
        Glide.with(context).asBitmap().load(url).override(ALBUM_COVER_SIZE, ALBUM_COVER_SIZE)
            .transform(CenterCrop(), RoundedCorners(8))
            .into(imageView)
    }

    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        if (!canLoad(context)) return
        // Each grid cell is decoded at 200 by 200 and center-cropped to fill it.
        Glide.with(context).load(url).override(GRID_SIZE, GRID_SIZE).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (!canLoad(context)) return
        // Guarded like the loads, so a finishing Activity gets no new Glide.with call.
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!canLoad(context)) return
        Glide.with(context).resumeRequests()
    }

    private fun canLoad(context: Context): Boolean {
        // For example, a finishing Activity gives false, while an application Context always gives
        // true.
        return !(context is Activity && (context.isFinishing || context.isDestroyed))
    }

    companion object {
        private const val ALBUM_COVER_SIZE = 180
        private const val GRID_SIZE = 200

        /**
         * The instance is created on first access; Kotlin's lazy synchronizes that by default.
         */
        private val instance by lazy { GlideEngine() }

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}
