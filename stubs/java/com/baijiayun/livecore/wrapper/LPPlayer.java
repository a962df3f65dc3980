// Stand-in for the BJY live SDK's stream player (com.baijiayun.livecore.wrapper.LPPlayer): it plays a
// published stream into a video view. The stand-in's rooms publish no streams, so there is no media
// to show: the views it is given stay empty.
package com.baijiayun.livecore.wrapper;

import com.baijiayun.livecore.wrapper.impl.LPVideoView;

import java.util.HashMap;
import java.util.Map;

public class LPPlayer {
    private final Map<String, LPVideoView> playing = new HashMap<>();

    public void playVideo(String mediaId, LPVideoView videoView) {
        if (mediaId != null && videoView != null) playing.put(mediaId, videoView);
    }

    public void playAVClose(String mediaId) {
        playing.remove(mediaId);
    }

    public boolean isPlaying(String mediaId) {
        return playing.containsKey(mediaId);
    }
}
