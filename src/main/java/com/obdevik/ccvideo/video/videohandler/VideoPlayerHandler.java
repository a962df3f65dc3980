/*
 * Chooses and drives one concrete player handler by type string. "1" builds a recording handler
 * around a DWIjkMediaPlayer, "2" a replay handler that logs in with ReplayLoginInfo, and "3" an
 * offline replay handler that reads a local path. The replay types need their inputs stored first
 * through initReplayPlayerNeedsParams or initReplayOfflinePlayerNeedsParams, because initPlayer
 * reads context, surface, login info and path from fields. Every forwarding method does nothing,
 * or returns false, 0, null or an empty map, while no handler exists. Two recording-only helpers
 * cast the underlying player to DWIjkMediaPlayer.
 */
package com.obdevik.ccvideo.video.videohandler;

import android.content.Context;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.obdevik.ccvideo.interf.IVideoPlayerHandler;
import com.obdevik.ccvideo.interf.VideoPlayerEventListener;
import com.obdevik.common.bean.study.RecordingVideoInfo;
import com.obdevik.common.config.Configs;
import com.obdevik.common.config.UserInfoHolder;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VideoPlayerHandler {
    public final static String VIDEO_PLAYER_TYPE_RECORDING = "1";
    public final static String VIDEO_PLAYER_TYPE_REPLAY = "2";
    public final static String VIDEO_PLAYER_TYPE_REPLAY_OFFLINE = "3";
    private Context context;
    private Surface surface;
    private ReplayLoginInfo replayLoginInfo;
    private String playPath;
    /**
     * Type string from the last initPlayer call, kept even when no branch matched; read by
     * setOnlyRecordingOfflineVideoPath.
     */
    private String currentPlayerType;
    /**
     * Built by initPlayer. It stays null, or keeps the previous handler, when the type matches no
     * branch or replay login info is missing.
     */
    private IVideoPlayerHandler iVideoPlayerHandler;

    public void initReplayPlayerNeedsParams(Context context, Surface surface, ReplayLoginInfo replayLoginInfo) {
        this.context = context;
        this.surface = surface;
        this.replayLoginInfo = replayLoginInfo;
    }

    /**
     * Context and surface share fields with initReplayPlayerNeedsParams, so whichever of the two
     * ran last supplies them.
     */
    public void initReplayOfflinePlayerNeedsParams(Context context, Surface surface, String playPath) {
        this.context = context;
        this.surface = surface;
        this.playPath = playPath;
    }

    public void initPlayer(String playerType, VideoPlayerEventListener videoPlayerEventListener) {
        this.currentPlayerType = playerType;
        // Recording playback uses none of the stored fields; each call creates a fresh
        // DWIjkMediaPlayer.
        if (currentPlayerType.equals(VIDEO_PLAYER_TYPE_RECORDING)) {
            RecordingPlayerHandler recordingPlayerHandler = new RecordingPlayerHandler();
            recordingPlayerHandler.initPlayer(new DWIjkMediaPlayer(), videoPlayerEventListener);
            iVideoPlayerHandler = recordingPlayerHandler;
        } else if (currentPlayerType.equals(VIDEO_PLAYER_TYPE_REPLAY) && replayLoginInfo != null) {
            ReplayPlayerHandler replayPlayerHandler = new ReplayPlayerHandler();
            replayPlayerHandler.initPlayer(new DWReplayPlayer(context), replayLoginInfo, surface, videoPlayerEventListener);
            iVideoPlayerHandler = replayPlayerHandler;
        } else if (currentPlayerType.equals(VIDEO_PLAYER_TYPE_REPLAY_OFFLINE)) {
            // The offline branch takes the stored context and playPath but not the stored surface.
            ReplayOfflinePlayerHandler replayOfflinePlayerHandler = new ReplayOfflinePlayerHandler();
            replayOfflinePlayerHandler.initPlayer(context, playPath, videoPlayerEventListener);
            iVideoPlayerHandler = replayOfflinePlayerHandler;
        }
    }

    public void reset() {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler.reset();
        }
    }

    public boolean isPlaying() {
        if (iVideoPlayerHandler != null) {
            return iVideoPlayerHandler.isPlaying();
        }
        return false;
    }

    public void setScreenOnWhilePlaying() {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler.setScreenOnWhilePlaying();
        }
    }

    /**
     * Passed unchanged to the handler's seekTo(long msec).
     */
    public void seekTo(long secondProgress) {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler.seekTo(secondProgress);
        }
    }

    public Map<String, Integer> getDefinitions() {
        if (iVideoPlayerHandler != null) {
            return iVideoPlayerHandler.getDefinitions();
        }
        return new HashMap<>();
    }

    public void pause() {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler.pause();
        }
    }

    public void stop() {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler.stop();
        }
    }

    public void start() {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler.start();
        }
    }


    public void release() {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler.release();
        }
    }


    public long getDuration() {
        if (iVideoPlayerHandler != null) {
            return iVideoPlayerHandler.getDuration();
        }
        return 0;
    }

    public long getCurrentPosition() {
        if (iVideoPlayerHandler != null) {
            return iVideoPlayerHandler.getCurrentPosition();
        }
        return 0;
    }

    public void setVideoSpeed(float videoSpeed) {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler.setVideoSpeed(videoSpeed);
        }
    }

    public Object getVideoPlayer() {
        if (iVideoPlayerHandler != null) {
            return iVideoPlayerHandler.getVideoPlayer();
        }
        return null;
    }

    public boolean isPlayerNotNull() {
        // Returns false if initPlayer never built a handler.
        if (iVideoPlayerHandler != null) {
            return iVideoPlayerHandler.isPlayerNotNull();
        }
        return false;
    }

    public void initRecordingVideoAuthentication(boolean liveType, RecordingVideoInfo recordingVideoInfo, final Context context) {
        String verificationcode;
        // Needs the logged-in user's info to be loaded already.
        String userId = String.valueOf(UserInfoHolder.INSTANCE.getUserInfo().getId());
        // liveType false maps to "0" and selects userId:courseId; user 42 with course 7 gives
        // "42:7". liveType true uses the resource id alone.
        if ("0".equals(liveType ? "1" : "0")) {
            verificationcode = userId + ":" + recordingVideoInfo.getCourseId();
        } else {
            verificationcode = recordingVideoInfo.getResourceId() + "";
        }
        Logger.i("verificationcode:" + verificationcode);
        // Null before initPlayer. The cast expects the recording type, whose player is a
        // DWIjkMediaPlayer.
        if (getVideoPlayer() != null)
            ((DWIjkMediaPlayer) getVideoPlayer()).setVideoPlayInfo(recordingVideoInfo.getVideoId(), Configs.USER_ID_ARK, Configs.API_KEY_ARK, verificationcode, context);
    }

    public void setOnlyRecordingOfflineVideoPath(String offlineVideoPath, Context context) throws IOException {
        // Only the recording type has a DWIjkMediaPlayer to cast, hence the type check;
        // currentPlayerType must already be set by initPlayer.
        if (currentPlayerType.equals(VIDEO_PLAYER_TYPE_RECORDING) && getVideoPlayer() != null)
            ((DWIjkMediaPlayer) getVideoPlayer()).setOfflineVideoPath(offlineVideoPath, context);
    }

    public void setDefinition(Context context, int level) throws IOException {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler.setDefinition(context, level);
        }
    }

    public void prepareAsync() {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler.prepareAsync();
        }
    }

    public int getVideoWidth() {
        if (iVideoPlayerHandler != null) {
            return iVideoPlayerHandler.getVideoWidth();
        }
        return 0;
    }

    public int getVideoHeight() {
        if (iVideoPlayerHandler != null) {
            return iVideoPlayerHandler.getVideoHeight();
        }
        return 0;
    }

    /**
     * Forwards to the handler only; the surface field stored by the init methods is not updated.
     */
    public void setSurface(Surface surface) {
        if (iVideoPlayerHandler != null) {
            iVideoPlayerHandler.setSurface(surface);
        }
    }
}
