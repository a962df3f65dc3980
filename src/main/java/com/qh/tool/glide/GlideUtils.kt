/*
 * Wraps Glide requests for GIFs, plain, placeholder, circular, rounded and uncached images, plus
 * bitmap download through GlideResponseCallBack and cache clearing. Each loader builds
 * RequestOptions and hands the request to Glide.with(context). loadGif with a URL and loadImage
 * first run isValidContextForGlide and return quietly for a finishing or destroyed Activity, while
 * the other loaders start the request directly. loadGif with a URL also falls back to the
 * ImageView.loadImage extension for URLs that don't end in .gif.
 */
package com.qh.tool.glide

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.util.Util

object GlideUtils {
    /**
     * 常规方式
     */
    fun loadGif(context: Context, imageView: ImageView, resId: Int) {
        // RESOURCE caches the decoded result on disk rather than the source data; when called off
        // the main thread, the method does nothing.
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fitCenter()
        if (Util.isOnMainThread()) {
            Glide.with(context)
                .asGif()
                .load(resId)
                .apply(options)
                .into(imageView)
        }
    }

    /**
     * 常规方式
     */
    fun loadGif(context: Context, imageView: ImageView, url: String?, placeholder: Int) {
        if (!isValidContextForGlide(context)) {
            return
        }
        // Only a non-null URL not ending in .gif takes the plain path, and endsWith is
        // case-sensitive, so .GIF takes it too. A null URL makes the comparison null rather than
        // false, so it goes on to the GIF request.
        if (url?.endsWith(".gif") == false) {
            imageView.loadImage(context, url, placeholder)
            return
        }
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(placeholder)
            .error(placeholder)
            .fitCenter()
        if (Util.isOnMainThread()) {
            Glide.with(context)
                .asGif()
                .load(url)
                .apply(options)
                .into(imageView)
        }
    }

    /**
     * 只播放一轮
     */
    fun loadGifOnce(context: Context, imageView: ImageView, resId: Int) {
        // With the memory cache skipped, each call decodes its own GifDrawable, whose loop count
        // is then set in the listener.
        val options = RequestOptions()
            .skipMemoryCache(true)
            .fitCenter()
        Glide.with(context)
            .asGif()
            .load(resId)
            .apply(options)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves Glide's normal failure handling in place.
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // A loop count of 1 plays the animation a single time; returning false lets
                    // Glide still put the drawable into the view.
                    resource.setLoopCount(1)
                    return false
                }
            }).into(imageView)
    }

    // 通过url获取图片
    fun getBitmap(context: Context, url: String?, callBack: GlideResponseCallBack) {
        // There is no context check here.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // Success always reports COMMON_CODE (100) with the bitmap; failure reports -1
                    // with a fixed message.
                    callBack.success(GlideResponseCallBack.COMMON_CODE, resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callBack.failed(-1, "图片下载失败")
                }
            })
    }

    /**
     * 基础加载图片
     */
    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (!isValidContextForGlide(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    /**
     * 带占位图的加载
     */
    fun loadImageWithPlaceholder(
        context: Context,
        url: String?,
        imageView: ImageView,
        placeholder: Int
    ) {
        Glide.with(context)
            .load(url)
            .apply(RequestOptions().placeholder(placeholder))
            .into(imageView)
    }

    /**
     * 带占位图和错误图的加载
     */
    fun loadImageWithPlaceholder(
        context: Context,
        url: String?,
        imageView: ImageView,
        placeholder: Int,
        errorImage: Int
    ) {
        Glide.with(context)
            .load(url)
            .apply(RequestOptions().placeholder(placeholder).error(errorImage))
            .into(imageView)
    }

    /**
     * 加载圆形图片
     */
    fun loadCircularImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .into(imageView)
    }

    /**
     * 加载圆角图片
     */
    fun loadRoundedCornerImage(
        context: Context,
        url: String?,
        imageView: ImageView,
        cornerRadius: Int
    ) {
        // CenterCrop runs first, so the corners are rounded on the cropped image; cornerRadius is
        // in pixels, unlike loadRoundImage, which takes dp.
        Glide.with(context)
            .load(url)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(cornerRadius)))
            .into(imageView)
    }

    /**
     * 加载图片并禁用缓存
     */
    fun loadImageNoCache(context: Context, url: String?, imageView: ImageView) {
        // Neither the disk nor the memory cache is read or written, so each call fetches the URL
        // again.
        Glide.with(context)
            .load(url)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
            )
            .into(imageView)
    }

    /**
     * 清除缓存
     */
    fun clearCache(context: Context) {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the
        // separate thread.
        Glide.get(context).clearMemory()
        Thread { Glide.get(context).clearDiskCache() }.start()
    }

    /**
     * context有可能已经被销毁，需要判断一下，防止崩溃
     */
    fun isValidContextForGlide(context: Context?): Boolean {
        // Null fails; a context that is not an Activity, such as the application context, passes
        // without further checks; an Activity passes unless it is destroyed or finishing.
        if (context == null) {
            return false
        }
        if (context is Activity) {
            val activity = context
            return !(activity.isDestroyed || activity.isFinishing)
        }
        return true
    }

}
