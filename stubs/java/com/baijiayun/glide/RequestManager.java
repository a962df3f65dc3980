// Stand-in for the BJY SDK's bundled image loader's request manager (com.baijiayun.glide.RequestManager),
// for the callers that listen to a request: builds the request on the app's own Glide.
package com.baijiayun.glide;

import android.graphics.drawable.Drawable;

import com.baijiayun.glide.load.resource.gif.GifDrawable;

public class RequestManager {
    private final com.bumptech.glide.RequestManager manager;

    RequestManager(com.bumptech.glide.RequestManager manager) {
        this.manager = manager;
    }

    public RequestBuilder<GifDrawable> asGif() {
        return new RequestBuilder<>(manager.asGif(), resource -> new GifDrawable((Drawable) resource));
    }

    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<Drawable>(manager.asDrawable(), resource -> (Drawable) resource).load(url);
    }
}
