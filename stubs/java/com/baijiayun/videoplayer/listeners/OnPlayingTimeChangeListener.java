// Stand-in for the BJY video player SDK's listener com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener.
package com.baijiayun.videoplayer.listeners;

public interface OnPlayingTimeChangeListener {
    void onPlayingTimeChange(int time, int cacheTime);
}
