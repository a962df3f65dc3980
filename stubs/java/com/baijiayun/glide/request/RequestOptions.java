// Stand-in for the BJY SDK's bundled image-loader options (com.baijiayun.glide.request.RequestOptions):
// the app's own Glide options, which the SDK's copy repackages.
package com.baijiayun.glide.request;

public class RequestOptions extends com.bumptech.glide.request.RequestOptions {
    @Override
    public RequestOptions fitCenter() {
        super.fitCenter();
        return this;
    }

    @Override
    public RequestOptions error(int resourceId) {
        super.error(resourceId);
        return this;
    }

    @Override
    public RequestOptions override(int width, int height) {
        super.override(width, height);
        return this;
    }
}
