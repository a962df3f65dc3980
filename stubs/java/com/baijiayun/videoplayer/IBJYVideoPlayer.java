// Stand-in for the BJY video player SDK's player (com.baijiayun.videoplayer.IBJYVideoPlayer): the members
// the project calls.
package com.baijiayun.videoplayer;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.listeners.OnBufferingListener;
import com.baijiayun.videoplayer.listeners.OnCubChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayerErrorListener;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.widget.BJYPlayerView;

/**
 * Declares the player operations callers use: binding a view, setting up an online or downloaded
 * video, adding listeners, and controlling playback, definition, position and play rate.
 */
public interface IBJYVideoPlayer {
    void bindPlayerView(BJYPlayerView view);

    void setUserInfo(String userName, String userIdentity);

    void setAutoPlay(boolean autoPlay);

    void setupOnlineVideoWithId(long videoId, String token);

    void setupLocalVideoWithDownloadModel(DownloadModel model);

    void addOnPlayerErrorListener(OnPlayerErrorListener listener);

    void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener);

    void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener);

    void addOnBufferingListener(OnBufferingListener listener);

    void addCubChangeListener(OnCubChangeListener listener);

    VideoItem getVideoInfo();

    void changeDefinition(VideoDefinition definition);

    boolean isPlaying();

    void play();

    void pause();

    void rePlay();

    void release();

    void seek(int seconds);

    int getCurrentPosition();

    int getDuration();

    float getPlayRate();

    void setPlayRate(float rate);
}
