package com.obdevik.livemodule.live.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bokecc.sdk.mobile.live.DWLive;
import com.obdevik.livemodule.live.DWLiveCoreHandler;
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
        // The room's engine reports its events to the hub, which hands them to the room's components.
        DWLive.getInstance().setDWLivePlayParams(DWLiveCoreHandler.getInstance(), context);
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

    /** Speaking with the teacher carries the room's sound and picture, so the stream stops meanwhile. */
    public void enterRtcMode(boolean isVideoRtc) {
        stop();
    }

    /** Back from speaking: the room's stream plays again. */
    public void exitRtcMode() {
        start();
    }
}
