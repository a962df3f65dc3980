package com.obdevik.ccvideo.video.player.controller;

import com.obdevik.ccvideo.video.player.view.QHVideoPlayer;

/**
 * 持有当前正在使用的播放器，保证同一时间只有一个播放器在播放
 */
public class QHVideoPlayerManager {

    private static QHVideoPlayerManager sInstance;

    private QHVideoPlayer mVideoPlayer;

    private QHVideoPlayerManager() {
    }

    public static synchronized QHVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new QHVideoPlayerManager();
        }
        return sInstance;
    }

    public QHVideoPlayer getCurrentQhVideoPlayer() {
        return mVideoPlayer;
    }

    /**
     * A player that starts releases the one playing before it.
     */
    public void setCurrentQhVideoPlayer(QHVideoPlayer videoPlayer) {
        if (mVideoPlayer != videoPlayer) {
            releaseQhVideoPlayer();
            mVideoPlayer = videoPlayer;
        }
    }

    /**
     * Pauses the current player when it plays (or buffers while playing), keeping it for resuming.
     */
    public void suspendQhVideoPlayer() {
        if (mVideoPlayer != null && (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying())) {
            mVideoPlayer.pause();
        }
    }

    public void releaseQhVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }
}
