// Stand-in for the CC live SDK's scrolling watermark (com.bokecc.sdk.mobile.live.widget.MarqueeView): shows
// nothing here; it keeps the marquee settings it is given.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bokecc.sdk.mobile.live.pojo.Marquee;

public class MarqueeView extends View {
    private Marquee marquee;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarquee(Marquee marquee) {
        this.marquee = marquee;
    }
}
