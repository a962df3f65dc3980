package com.obdevik.livemodule.replay;

import com.bokecc.sdk.mobile.live.pojo.BaseRecordInfo;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;

/**
 * The online (CC) replay's hub: holds the room's player, its record data and the control layer that
 * hears the player's events.
 */
public class DWReplayCoreHandler {

    private static final DWReplayCoreHandler INSTANCE = new DWReplayCoreHandler();

    private DWReplayPlayer player;
    private DWReplayRoomListener replayRoomListener;
    private BaseRecordInfo baseRecordInfo;
    private boolean openMarquee;
    private int documentDisplayMode = 1;

    public static DWReplayCoreHandler getInstance() {
        return INSTANCE;
    }

    public DWReplayPlayer getPlayer() {
        return player;
    }

    public void setPlayer(DWReplayPlayer player) {
        this.player = player;
    }

    /** The CC replay template shows a document and a chat; their views exist once a player is set. */
    public boolean hasDocView() {
        return player != null;
    }

    public boolean hasChatView() {
        return player != null;
    }

    public void setReplayRoomListener(DWReplayRoomListener listener) {
        this.replayRoomListener = listener;
    }

    public boolean isOpenMarquee() {
        return openMarquee;
    }

    public BaseRecordInfo getBaseRecordInfo() {
        return baseRecordInfo;
    }

    public int getDocumentDisplayMode() {
        return documentDisplayMode;
    }

    /** Plays again from the given position (milliseconds). */
    public void retryReplay(long position, boolean isPlayComplete) {
        if (player == null) {
            return;
        }
        player.seekTo(isPlayComplete ? 0 : position);
        player.start();
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }
}
