/*
 * Extension functions on ImageView that build a Glide request for a URL string or resource id and
 * load it into the receiver view. Each one picks a request manager from the passed Context or from
 * the view itself. Some narrow the request to GIF with asGif, and some apply RequestOptions built
 * from their arguments. All end with into(this), which starts the load. The three loadGif variants
 * share the same option steps and differ only in how the source and the context are supplied.
 */
package com.obdevik.common.utils.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.annotation.DrawableRes
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

/**
 * 加载普通图
 * 不声明占位图
 */
fun ImageView.loadImage(context: Context, uri: String?) {
    // The request is bound to the passed Context, not to the view, and a null uri is handed to
    // load unchanged.
    Glide.with(context)
            .load(uri)
            .into(this)
}

/**
 * 加载普通图
 * [holder] 为加载完成前展示的占位图
 */
fun ImageView.loadImage(context: Context, uri: String?, holder: Int) {
    // placeholderOf builds options holding only the placeholder, so no cropping or animation
    // setting is added.
    Glide.with(context)
            .load(uri)
            .apply(RequestOptions.placeholderOf(holder))
            .into(this)
}

/**
 * 加载资源 GIF
 * 可选加载监听、居中裁剪与占位图
 */
fun ImageView.loadGif(context: Context, uri: Int, requestListener: RequestListener<GifDrawable>? = null, centerCrop: Boolean? = null, @DrawableRes holder: Int? = null) {
    // dontTransform clears fitting transformations, so the GIF is cropped only when centerCrop is
    // true.
    var options = RequestOptions()
            .dontTransform()
    // centerCrop is a nullable Boolean, so both null and false mean no crop.
    if (centerCrop == true) options = options.centerCrop()
    holder?.let { options = options.placeholder(it) }
    // The two branches differ only in whether a listener is attached; because of asGif it receives
    // GifDrawable results.
    if (requestListener != null) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(options)
                .listener(requestListener)
                .into(this)
    } else {
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(options)
                .into(this)
    }

}
/**
 * 加载 GIF
 * 可选加载监听、居中裁剪与占位图
 */
fun ImageView.loadGif(context: Context, uri: String?, requestListener: RequestListener<GifDrawable>? = null, centerCrop: Boolean? = null, @DrawableRes holder: Int? = null) {
    // Same option steps as the resource-id variant, but the source is a nullable string.
    var options = RequestOptions()
            .dontTransform()
    if (centerCrop == true) options = options.centerCrop()
    holder?.let { options = options.placeholder(it) }
    if (requestListener != null) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(options)
                .listener(requestListener)
                .into(this)
    } else {
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(options)
                .into(this)
    }

}

/**
 * 加载 Gif/普通图
 * 使用 Glide.with(ImageView)，并通过 [requestListener] 监听加载结果
 */
fun ImageView.loadImage(uri: String?, requestListener: RequestListener<Drawable>) {
        // No asGif here, so the listener is typed on Drawable and gets both still and animated
        // results.
        Glide.with(this)
                .load(uri)
                .listener(requestListener)
                .into(this)

}
/**
 * 加载 Gif/普通图
 * 请求确保以图片居中剪裁展现，适配 ImageView 形状，不显示动画。
 * @param holder 不是必选参数，设置 @DrawableRes ImageView 上的占位图
 */
fun ImageView.loadImageCenterCrop(uri: String?, @DrawableRes holder: Int? = null) {
    // dontTransform comes before centerCrop, so the center crop is the only transformation left;
    // dontAnimate asks for a static result.
    Glide.with(this)
            .load(uri)
            .apply(RequestOptions()
                    .dontAnimate()
                    .dontTransform()
                    .centerCrop()
                    .let { if (holder == null) it else it.placeholder(holder) })
            .into(this)

}

/**
 * 加载 Gif/普通图，使用传入的 [requestOptions]
 */
fun ImageView.loadImageRequestOptions(uri: String?, requestOptions: RequestOptions) {
    Glide.with(this)
            .load(uri)
            .apply(requestOptions)
            .into(this)
}

/**
 * 加载视频第一帧。
 * 居中裁剪，设置占位图，不显示动画。
 */
fun ImageView.loadVideo(uri: String, @DrawableRes holder: Int) {
    // frame(0) selects the frame at time zero, which is the first frame of the video.
    Glide.with(this)
            .load(uri)
            .apply(RequestOptions()
                    .frame(0)
                    .centerCrop()
                    .placeholder(holder)
                    .dontAnimate())
            .into(this)

}

/**
 * 加载 Gif
 * 可选加载监听、居中裁剪与占位图
 */
fun ImageView.loadGif(uri: String?, requestListener: RequestListener<GifDrawable>? = null, centerCrop: Boolean? = null, @DrawableRes holder: Int? = null) {
    // This variant takes no Context parameter, so context below is the ImageView's own context.
    var options = RequestOptions()
            .dontTransform()
    if (centerCrop == true) options = options.centerCrop()
    holder?.let { options = options.placeholder(it) }
    if (requestListener != null) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(options)
                .listener(requestListener)
                .into(this)
    } else {
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(options)
                .into(this)
    }

}

/**
 * 加载圆形图片
 * uri 为空时只展示占位图
 *
 * @param holder 图片未加载完成时，添加占位图 @DrawableRes
 */
fun ImageView.loadCircleImage(uri: String?, @DrawableRes holder: Int? = null) {
    //uri 为空时
    if (uri.isNullOrBlank()) {
        // A null or blank uri starts no Glide request; with no holder either, the view keeps its
        // current image.
        holder?.let { setImageResource(it) }
    } else { //uri 不为空时
        // let returns the non-null result of into, so the run branch is taken only when holder is
        // null and builds the same circle crop without a placeholder.
        holder?.let {
            Glide.with(this)
                    .load(uri)
                    .apply(RequestOptions()
                            .placeholder(it)
                            .circleCrop())
                    .into(this)
        } ?: run {
            Glide.with(this)
                    .load(uri)
                    .apply(RequestOptions()
                            .circleCrop())
                    .into(this)
        }
    }
}
