/*
 * Wraps Glide requests behind one lazily created shared instance. The ImageView overloads take the
 * request's lifecycle from the view's context and return quietly on a null view. getBitmap loads
 * through the application context and hands either the decoded bitmap or a failure message to a
 * ResponseCallBack. The instance holds no state, so its methods can be called in any order.
 */
package com.obdevik.common.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obdevik.common.base.BaseApplication;

/**
 * 图片加载（Glide）
 */
public class ImageLoadUtil {
    /**
     * This is volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed instance.
     */
    private static volatile ImageLoadUtil sInstance;

    private ImageLoadUtil() {
    }

    public static ImageLoadUtil getInstance() {
        // The field is tested twice: the outer test skips the lock once the instance exists, and
        // the inner one stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (ImageLoadUtil.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoadUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 加载网络/本地路径图片
     */
    public void load(ImageView imageView, String url) {
        if (imageView == null) return;
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * 加载图片，加载中与失败时显示占位图
     */
    public void load(ImageView imageView, String url, int placeholder) {
        if (imageView == null) return;
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.placeholderOf(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 加载资源图片
     */
    public void load(ImageView imageView, int resId) {
        if (imageView == null) return;
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    /**
     * 加载图片到圆角图（RoundedImageView 自己裁圆角，这里不做变换）
     */
    public void loadForRounderImage(ImageView imageView, String url, int placeholder) {
        if (imageView == null) return;
        // dontTransform stops Glide from applying a crop based on the ImageView's scale type, so
        // the view does all cropping and rounding itself.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.placeholderOf(placeholder).error(placeholder).dontTransform())
                .into(imageView);
    }

    /**
     * 加载资源 GIF
     */
    public void loadGif(ImageView imageView, int resId) {
        if (imageView == null) return;
        Glide.with(imageView.getContext()).asGif().load(resId).into(imageView);
    }

    /**
     * 下载图片为 Bitmap，结果在主线程回调
     */
    public void getBitmap(String url, final ResponseCallBack callBack) {
        // The application context ties the request to the app rather than to a screen, so
        // destroying an Activity does not cancel it.
        Context context = BaseApplication.getAppContext();
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Success reports code 0 and failure reports -1, so callers can tell the outcome
                // by code alone.
                callBack.success(0, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callBack.failed(-1, "图片下载失败");
            }

            // This target keeps no reference to the bitmap it handed on, so there is nothing to
            // release here.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
