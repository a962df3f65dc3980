// Stand-in for the BJY video player SDK's listener com.baijiayun.videoplayer.listeners.OnCubChangeListener.
package com.baijiayun.videoplayer.listeners;

public interface OnCubChangeListener {
    void onCubChange(java.util.List<com.baijiayun.videoplayer.subtitle.Cue> cues);
}
