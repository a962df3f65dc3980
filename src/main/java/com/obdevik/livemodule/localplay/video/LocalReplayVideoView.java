package com.obdevik.livemodule.localplay.video;

import android.content.Context;

import com.obdevik.livemodule.localplay.DWLocalReplayCoreHandler;
import com.obdevik.livemodule.replay.video.ReplayVideoView;

/**
 * The downloaded (CC) replay's video: the online replay's view, whose player is handed to
 * DWLocalReplayCoreHandler so the room's control layer drives the same one.
 */
public class LocalReplayVideoView extends ReplayVideoView {

    public LocalReplayVideoView(Context context) {
        super(context, DWLocalReplayCoreHandler.getInstance());
    }

    /** The downloaded replay's folder. */
    private String playPath;

    public void setPlayPath(String playPath) {
        this.playPath = playPath;
    }
}
