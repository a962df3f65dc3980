/*
 * Callbacks for camera state and for a live session playing, starting and ending.
 */
package com.obdevik.livemodule.live;

/**
 * 仅限对外接口
 */
public interface ILiveStartEndListener {

    void onLiveCamera(boolean enabled);
    void onLivePlaying();
    void onLiveStart();
    void onLiveEnd();

}
