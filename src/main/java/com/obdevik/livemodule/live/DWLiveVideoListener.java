/*
 * Callbacks for live video state: play status, camera, play mode, stream start and end, and a
 * stream ban being set or lifted.
 */
package com.obdevik.livemodule.live;

import com.bokecc.sdk.mobile.live.DWLive;

public interface DWLiveVideoListener {

    //视频
    void onLiveStatus(DWLive.PlayStatus status);

    void onLiveCamera(boolean enabled);

    void onChangePlayMode(DWLive.LivePlayMode playMode);

    void onStreamStart();

    void onStreamEnd(boolean audoToPlayBack);

    void onBanStream(String liveStatus);

    void onUnbanStream();
}
