package com.obdevik.livemodule.live.morefunction.rtc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The live room's co-streaming ("connect mic") controls, shown while the room allows speaking.
 */
public class RTCControlLayout extends LinearLayout {

    public RTCControlLayout(Context context) {
        super(context);
    }

    public RTCControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTCControlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
