/*
 * Loads banner images with Glide into the given ImageView, using a cross-fade, after logging the
 * path at error level.
 */
package com.talrivel.qh.utils;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Log.e("--displayImage-", "" + path.toString());
        // Using the application context ties the request to the app's lifecycle instead of an
        // activity's.
        Glide.with(context.getApplicationContext())
                .load(path)
                .crossFade()
                .into(imageView);
    }
}
