package com.obdevik.livemodule.live.morefunction.rtc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toast;

/**
 * Holds the viewer's own picture while speaking with the teacher (RTC): shown from entering a
 * speaking session until it ends or fails.
 */
public class RTCVideoLayout extends FrameLayout {

    public RTCVideoLayout(Context context) {
        this(context, null);
    }

    public RTCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** A video session shows this layout; an audio-only one keeps it hidden. */
    public void enterSpeak(boolean isVideoRtc, boolean needAdjust, String videoSize) {
        setVisibility(isVideoRtc ? VISIBLE : GONE);
    }

    public void disconnectSpeak() {
        setVisibility(GONE);
    }

    public void speakError(Exception e) {
        disconnectSpeak();
        Toast.makeText(getContext(), "连麦失败" + (e == null || e.getMessage() == null ? "" : "：" + e.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
