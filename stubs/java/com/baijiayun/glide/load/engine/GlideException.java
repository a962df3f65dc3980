// Stand-in for the BJY SDK's bundled image loader's failure (com.baijiayun.glide.load.engine.GlideException):
// the message of the app's own Glide's failure.
package com.baijiayun.glide.load.engine;

public class GlideException extends Exception {

    public GlideException(String message) {
        super(message);
    }
}
