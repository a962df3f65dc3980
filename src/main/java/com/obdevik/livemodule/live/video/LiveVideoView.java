package com.obdevik.livemodule.live.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obdevik.livemodule.live.ILiveStartEndListener;

/**
 * Stand-in for the live player view of the CC live module: there is no live media here, so
 * start() reports the live as ended through the listener and the view stays empty.
 */
public class LiveVideoView extends FrameLayout {

    /** Video states: 0 idle, 1 ended. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_ENDED = 1;

    private ILiveStartEndListener liveStartEndListener;
    private int videoState = STATE_IDLE;
    private boolean muted;

    public LiveVideoView(Context context) {
        this(context, null);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLiveStartEndListener(ILiveStartEndListener listener) {
        this.liveStartEndListener = listener;
    }

    public int getVideoState() {
        return videoState;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void start() {
        videoState = STATE_ENDED;
        if (liveStartEndListener != null) {
            liveStartEndListener.onLiveEnd();
        }
    }

    public void stop() {
        videoState = STATE_IDLE;
    }

    public void destroy() {
        videoState = STATE_IDLE;
        liveStartEndListener = null;
    }
}
