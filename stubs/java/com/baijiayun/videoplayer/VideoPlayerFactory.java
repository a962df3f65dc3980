// Stand-in for the BJY video player SDK's player factory (com.baijiayun.videoplayer.VideoPlayerFactory).
// A player is a device: the one built here fetches and decodes nothing. Setting up a video (online or
// downloaded) reports "no media" through the error listeners and the error state; it never plays.
package com.baijiayun.videoplayer;

import android.content.Context;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.listeners.OnBufferingListener;
import com.baijiayun.videoplayer.listeners.OnCubChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayerErrorListener;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.widget.BJYPlayerView;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerFactory {

    public static class Builder {
        private Context context;
        private boolean looping;
        private boolean backgroundAudio;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setSupportLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public Builder setSupportBackgroundAudio(boolean backgroundAudio) {
            this.backgroundAudio = backgroundAudio;
            return this;
        }

        /**
         * Ignores the context, looping and background-audio settings and returns a player that
         * decodes nothing, unlike the SDK, whose built player plays the video it is set up with.
         */
        public IBJYVideoPlayer build() {
            return new NoMediaPlayer();
        }
    }

    private static final class NoMediaPlayer implements IBJYVideoPlayer {
        private final List<OnPlayerErrorListener> errorListeners = new ArrayList<>();
        private final List<OnPlayerStatusChangeListener> statusListeners = new ArrayList<>();
        private final VideoItem videoItem = new VideoItem();
        private boolean autoPlay;
        private float playRate = 1f;

        @Override public void bindPlayerView(BJYPlayerView view) { }

        @Override public void setUserInfo(String userName, String userIdentity) { }

        @Override public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }

        /**
         * Instead of loading the video as the SDK does, it sends STATE_ERROR to status listeners,
         * then an error with code -1 to error listeners.
         */
        @Override public void setupOnlineVideoWithId(long videoId, String token) {
            noMedia("no media for video " + videoId);
        }

        @Override public void setupLocalVideoWithDownloadModel(DownloadModel model) {
            noMedia("no media for the downloaded video");
        }

        private void noMedia(String message) {
            for (OnPlayerStatusChangeListener l : new ArrayList<>(statusListeners)) l.onStatusChange(PlayerStatus.STATE_ERROR);
            for (OnPlayerErrorListener l : new ArrayList<>(errorListeners)) l.onError(new LPError(-1, message));
        }

        @Override public void addOnPlayerErrorListener(OnPlayerErrorListener listener) { errorListeners.add(listener); }

        @Override public void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener) { statusListeners.add(listener); }

        /**
         * Time, buffering and subtitle listeners are dropped, so they are never called, unlike in
         * the SDK.
         */
        @Override public void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener) { }

        @Override public void addOnBufferingListener(OnBufferingListener listener) { }

        @Override public void addCubChangeListener(OnCubChangeListener listener) { }

        @Override public VideoItem getVideoInfo() { return videoItem; }

        @Override public void changeDefinition(VideoDefinition definition) { }

        @Override public boolean isPlaying() { return false; }

        @Override public void play() { }

        @Override public void pause() { }

        @Override public void rePlay() { }

        @Override public void release() {
            errorListeners.clear();
            statusListeners.clear();
        }

        @Override public void seek(int seconds) { }

        @Override public int getCurrentPosition() { return 0; }

        @Override public int getDuration() { return 0; }

        @Override public float getPlayRate() { return playRate; }

        @Override public void setPlayRate(float rate) { this.playRate = rate; }
    }
}
