package com.obdevik.livemodule.replay.video;

import android.content.Context;
import android.view.TextureView;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.obdevik.livemodule.replay.DWReplayCoreHandler;

/**
 * The online (CC) replay's video: a texture the room's player draws on. The player is handed to
 * DWReplayCoreHandler so the room's control layer drives the same one.
 */
public class ReplayVideoView extends RelativeLayout {

    private final TextureView textureView;
    private final DWReplayPlayer player = new DWReplayPlayer();

    public ReplayVideoView(Context context) {
        this(context, DWReplayCoreHandler.getInstance());
    }

    /** The player goes to the given hub (the downloaded replay's view hands it to its own). */
    protected ReplayVideoView(Context context, DWReplayCoreHandler handler) {
        super(context);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        handler.setPlayer(player);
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
}
