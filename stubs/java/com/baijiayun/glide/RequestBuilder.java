// Stand-in for the BJY SDK's bundled image loader's request builder (com.baijiayun.glide.RequestBuilder):
// loads into the view through the app's own Glide and tells the listener how it went (the target it
// is handed is null).
package com.baijiayun.glide;

import android.widget.ImageView;

import com.baijiayun.glide.load.DataSource;
import com.baijiayun.glide.load.engine.GlideException;
import com.baijiayun.glide.request.RequestListener;

import java.util.function.Function;

public class RequestBuilder<T> {
    private final com.bumptech.glide.RequestBuilder<?> builder;
    private final Function<Object, T> resource;
    private Object model;
    private RequestListener<T> listener;

    RequestBuilder(com.bumptech.glide.RequestBuilder<?> builder, Function<Object, T> resource) {
        this.builder = builder;
        this.resource = resource;
    }

    public RequestBuilder<T> load(String url) {
        this.model = url;
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView view) {
        into(builder, view);
    }

    private <B> void into(com.bumptech.glide.RequestBuilder<B> request, ImageView view) {
        request.load(model).listener(listener == null ? null : new com.bumptech.glide.request.RequestListener<B>() {
            @Override
            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model,
                                        com.bumptech.glide.request.target.Target<B> target, boolean isFirstResource) {
                // The failure is rebuilt from its message alone, so the root causes that the app's
                // Glide gathered don't reach the listener, whereas Glide's own GlideException
                // carries them.
                return listener.onLoadFailed(e == null ? null : new GlideException(e.getMessage()), model, null, isFirstResource);
            }

            @Override
            public boolean onResourceReady(B ready, Object model, com.bumptech.glide.request.target.Target<B> target,
                                           com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                return listener.onResourceReady(resource.apply(ready), model, null, DataSource.valueOf(dataSource.name()), isFirstResource);
            }
        }).into(view);
    }
}
