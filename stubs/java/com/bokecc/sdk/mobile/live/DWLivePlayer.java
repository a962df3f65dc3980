// Stand-in for the CC live SDK's player (com.bokecc.sdk.mobile.live.DWLivePlayer). A player is a device: this
// one plays nothing (no live service here), so its video size stays 0 x 0.
package com.bokecc.sdk.mobile.live;

import android.content.Context;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLivePlayer extends IjkMediaPlayer {
    public DWLivePlayer(Context context) {
    }
}
