// Stand-in for the BJY video player SDK's player view (com.baijiayun.videoplayer.widget.BJYPlayerView):
// the surface a BJY player is bound to; the stand-in player renders nothing into it.
package com.baijiayun.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BJYPlayerView extends FrameLayout {

    public BJYPlayerView(Context context) {
        super(context);
    }

    public BJYPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
