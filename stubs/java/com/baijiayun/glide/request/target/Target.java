// Stand-in for the BJY SDK's bundled image loader's target (com.baijiayun.glide.request.target.Target):
// only named by its listeners, which are handed none.
package com.baijiayun.glide.request.target;

public interface Target<R> {
}
