// Stand-in for the BJY video player SDK's listener com.baijiayun.videoplayer.listeners.OnPlayerErrorListener.
package com.baijiayun.videoplayer.listeners;

public interface OnPlayerErrorListener {
    void onError(com.baijiayun.livebase.context.LPError error);
}
