// Stand-in for the BJY SDK's bundled image loader's request listener (com.baijiayun.glide.request.RequestListener):
// told when a picture failed or is ready; returning true keeps the view from being set.
package com.baijiayun.glide.request;

import com.baijiayun.glide.load.DataSource;
import com.baijiayun.glide.load.engine.GlideException;
import com.baijiayun.glide.request.target.Target;

public interface RequestListener<R> {
    boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);
}
