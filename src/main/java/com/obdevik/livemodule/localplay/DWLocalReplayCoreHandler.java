package com.obdevik.livemodule.localplay;

import com.obdevik.livemodule.replay.DWReplayCoreHandler;
import com.obdevik.livemodule.replay.DWReplayRoomListener;

/**
 * The downloaded (CC) replay's hub: the online replay's hub for the local player, with the listeners
 * of the downloaded template.
 */
public class DWLocalReplayCoreHandler extends DWReplayCoreHandler {

    private static final DWLocalReplayCoreHandler INSTANCE = new DWLocalReplayCoreHandler();

    private DWReplayRoomListener localDwReplayRoomListener;

    public static DWLocalReplayCoreHandler getInstance() {
        return INSTANCE;
    }

    private LocalTemplateUpdateListener localTemplateUpdateListener;

    /** Hears when the downloaded replay's template (video, document, chat) is known. */
    public interface LocalTemplateUpdateListener {
        void onLocalTemplateUpdate();
    }

    public void setLocalTemplateUpdateListener(LocalTemplateUpdateListener listener) {
        this.localTemplateUpdateListener = listener;
    }

    public void setLocalDwReplayRoomListener(DWReplayRoomListener listener) {
        this.localDwReplayRoomListener = listener;
    }

    /** Plays again from the given position (milliseconds). */
    public void retryReplay(long position) {
        retryReplay(position, false);
    }

    public void stop() {
        if (getPlayer() != null) {
            getPlayer().stop();
        }
    }
}
