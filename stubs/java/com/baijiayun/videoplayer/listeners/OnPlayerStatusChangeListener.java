// Stand-in for the BJY video player SDK's listener com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener.
package com.baijiayun.videoplayer.listeners;

public interface OnPlayerStatusChangeListener {
    void onStatusChange(com.baijiayun.videoplayer.player.PlayerStatus status);
}
