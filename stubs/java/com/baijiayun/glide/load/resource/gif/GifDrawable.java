// Stand-in for the BJY SDK's bundled image loader's animated picture (com.baijiayun.glide.load.resource.gif.GifDrawable):
// wraps the animated drawable the app's own Glide loaded.
package com.baijiayun.glide.load.resource.gif;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class GifDrawable extends DrawableWrapper {

    public GifDrawable(Drawable drawable) {
        super(drawable);
    }
}
