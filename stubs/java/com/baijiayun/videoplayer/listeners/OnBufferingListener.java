// Stand-in for the BJY video player SDK's listener com.baijiayun.videoplayer.listeners.OnBufferingListener.
package com.baijiayun.videoplayer.listeners;

public interface OnBufferingListener {
    void onBufferingStart();
    void onBufferingEnd();
}
