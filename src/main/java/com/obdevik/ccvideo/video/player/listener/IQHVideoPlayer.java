/*
 * Declares what a video player offers its controller: loading a video by id and verification code,
 * play, pause, seek and restart commands, speed, volume and definition settings, state queries,
 * full-screen and tiny-window modes, and releasing. It declares signatures only, so the order of
 * calls and the meaning of returned values are set by each implementation.
 */
package com.obdevik.ccvideo.video.player.listener;

import android.content.Context;

import java.util.Map;

/**
 * 播放器对控制器提供的操作和状态
 */
public interface IQHVideoPlayer {

    void setCCVideoData(String videoId, String verificationCode);

    void start();

    void start(long skipToPosition);

    void restart();

    void pause();

    void seekTo(long time);

    void setVolume(int volume);

    void setSpeed(float speed);

    float getSpeed(float speed);

    long getTcpSpeed();

    void setDefinition(Context context, int definition);

    /**
     * Definitions come back as a map from String keys to Integer values, while setDefinition takes
     * a single int together with a Context.
     */
    Map<String, Integer> getDefinitions();

    Map<String, Integer> getCurrentDefinition();

    int getHeightDefinition();

    int getCurrentState();

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isPlaying();

    boolean isPaused();

    boolean isError();

    boolean isCompleted();

    boolean isFullScreen();

    boolean isTinyWindow();

    boolean isNormal();

    int getMaxVolume();

    int getVolume();

    void muteAudio();

    void unMuteAudio();

    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    void reset();

    void enterFullScreen();

    boolean exitFullScreen();

    void enterTinyWindow();

    boolean exitTinyWindow();

    void releasePlayer();

    void release();
}
