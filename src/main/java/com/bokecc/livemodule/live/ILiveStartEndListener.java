/*
 * Callbacks for a live session's camera flag and its start, playing and end.
 */
package com.bokecc.livemodule.live;

/**
 * 直播开始和结束的监听
 */
public interface ILiveStartEndListener {
    void onLiveCamera(boolean flag);
    /**直播开始时调的方法*/
    void onLiveStart();
    void onLivePlaying();
    void onLiveEnd();
}
