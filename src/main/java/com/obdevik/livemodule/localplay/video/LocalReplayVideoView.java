package com.obdevik.livemodule.localplay.video;

import android.content.Context;
import android.view.TextureView;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.obdevik.livemodule.localplay.DWLocalReplayCoreHandler;

/**
 * The downloaded (CC) replay's video: a texture the room's player draws on. The player is handed to
 * DWLocalReplayCoreHandler so the room's control layer drives the same one.
 */
public class LocalReplayVideoView extends RelativeLayout {

    private final TextureView textureView;
    private final DWReplayPlayer player = new DWReplayPlayer();

    public LocalReplayVideoView(Context context) {
        super(context);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        DWLocalReplayCoreHandler.getInstance().setPlayer(player);
    }

    public DWReplayPlayer getReplayPlayer() {
        return player;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public void start() {
        player.start();
    }

    public void destroy() {
        player.stop();
    }

    /** The downloaded replay's folder. */
    private String playPath;

    public void setPlayPath(String playPath) {
        this.playPath = playPath;
    }
}
