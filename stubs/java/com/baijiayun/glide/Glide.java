// Stand-in for the BJY SDK's bundled image loader (com.baijiayun.glide.Glide): hands the request to the
// app's own Glide, which the SDK's copy repackages.
package com.baijiayun.glide;

import android.view.View;

import com.bumptech.glide.RequestManager;

public class Glide {

    public static RequestManager with(View view) {
        return com.bumptech.glide.Glide.with(view);
    }

    public static RequestManager with(android.content.Context context) {
        return com.bumptech.glide.Glide.with(context);
    }

    public static com.baijiayun.glide.RequestManager with(androidx.fragment.app.Fragment fragment) {
        return new com.baijiayun.glide.RequestManager(com.bumptech.glide.Glide.with(fragment));
    }
}
