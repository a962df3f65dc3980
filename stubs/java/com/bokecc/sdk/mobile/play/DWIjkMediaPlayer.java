// Stand-in for the CC video SDK's player (com.bokecc.sdk.mobile.play.DWIjkMediaPlayer). A player is a
// device: this one fetches and decodes nothing. It keeps what it is given (video, account, client id,
// DRM port, mode, definition) and reports no media: preparing reports "request for play data failed"
// through the CC error listener, it offers no definitions and never plays.
package com.bokecc.sdk.mobile.play;

import android.content.Context;

import com.bokecc.sdk.mobile.exception.ErrorCode;
import com.bokecc.sdk.mobile.exception.HuodeException;

import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWIjkMediaPlayer extends IjkMediaPlayer {
    /** The definition ids callers name when no offered definition suits them. */
    public static final int NORMAL_DEFINITION = 10;
    public static final int HIGH_DEFINITION = 20;

    /** Told which media mode the video offers. */
    public interface OnPlayModeListener {
        void onPlayMode(MediaMode mode);
    }

    private String videoId;
    private String userId;
    private String apiKey;
    private String verificationCode;
    private String clientId;
    private int drmServerPort;
    private boolean autoPlay;
    private boolean audioPlay;
    private int definition;
    private OnDreamWinErrorListener onDreamWinErrorListener;

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
        this.userId = userId;
        this.apiKey = apiKey;
        this.verificationCode = verificationCode;
    }

    private String offlineVideoPath;

    /** Plays a downloaded file: kept; preparing still reports no play data. */
    public void setOfflineVideoPath(String path, Context context) {
        this.offlineVideoPath = path;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDRMServerPort(int port) {
        this.drmServerPort = port;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setAudioPlay(boolean audioPlay) {
        this.audioPlay = audioPlay;
    }

    /** The play info can't be fetched here, so the offered mode is never known: the listener isn't called. */
    public void setDefaultPlayMode(MediaMode mode, OnPlayModeListener listener) {
    }

    public void setOnDreamWinErrorListener(OnDreamWinErrorListener listener) {
        this.onDreamWinErrorListener = listener;
    }

    private OnAuthMsgListener onAuthMsgListener;

    /** Kept; the authorization message comes with the play data, which the stand-in never fetches, so it isn't called. */
    public void setOnAuthMsgListener(OnAuthMsgListener listener) {
        this.onAuthMsgListener = listener;
    }

    /** No play data here: the CC error listener hears so. */
    @Override
    public void prepareAsync() {
        if (onDreamWinErrorListener != null) {
            onDreamWinErrorListener.onPlayError(new HuodeException(ErrorCode.PLAY_INFO_FAILED, "no play data for " + videoId));
        }
    }

    /** The definitions the video offers: none without play data. */
    public Map<String, Integer> getDefinitions() {
        return null;
    }

    /** The definition to ask for first, once the play data names the offered ones. */
    public void setDefaultDefinition(int definition) {
        this.definition = definition;
    }

    /** Switching definition re-prepares; callers handle the I/O failure a switch can report. */
    public void setDefinition(Context context, int definition) throws java.io.IOException {
        this.definition = definition;
        prepareAsync();
    }

    public void clearMediaData() {
        videoId = null;
        verificationCode = null;
    }

    public void resetPlayedAndPausedTime() {
    }

    /** No play data here, so no subtitle track is ever reported. */
    public void setOnSubtitleMsgListener(OnSubtitleMsgListener listener) {
    }
}
