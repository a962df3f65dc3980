package com.obdevik.livemodule.localplay;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.obdevik.livemodule.replay.DWReplayRoomListener;

/**
 * The downloaded (CC) replay's hub: holds the local player and the control layer that hears its
 * events.
 */
public class DWLocalReplayCoreHandler {

    private static final DWLocalReplayCoreHandler INSTANCE = new DWLocalReplayCoreHandler();

    private DWReplayPlayer player;
    private DWReplayRoomListener localDwReplayRoomListener;

    public static DWLocalReplayCoreHandler getInstance() {
        return INSTANCE;
    }

    public DWReplayPlayer getPlayer() {
        return player;
    }

    public void setPlayer(DWReplayPlayer player) {
        this.player = player;
    }

    /** The downloaded template shows a document and a chat; their views exist once a player is set. */
    public boolean hasDocView() {
        return player != null;
    }

    public boolean hasChatView() {
        return player != null;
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
        if (player == null) {
            return;
        }
        player.seekTo(position);
        player.start();
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }
}
