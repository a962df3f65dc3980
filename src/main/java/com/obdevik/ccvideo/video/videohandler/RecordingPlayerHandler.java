/*
 * Adapts a DWIjkMediaPlayer handed in by the caller to the IVideoPlayerHandler interface for
 * recorded playback. initPlayer stores the player and registers listeners that turn its error,
 * completion, size, info, buffering, prepare and SDK play-error callbacks into calls on one
 * VideoPlayerEventListener. It then applies the start-up options. The remaining methods forward
 * straight to the stored player, so initPlayer must run first. Only reset, isPlayerNotNull and
 * getCurrentPosition check for a missing player.
 */
package com.obdevik.ccvideo.video.videohandler;

import android.content.Context;
import android.util.Log;
import android.view.Surface;

import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.obdevik.ccvideo.CCVideoApplication;
import com.obdevik.ccvideo.interf.IVideoPlayerHandler;
import com.obdevik.ccvideo.interf.VideoPlayerEventListener;
import com.obdevik.ccvideo.utils.HuodeExceptionUtil;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 录播回放
 */
public class RecordingPlayerHandler implements IVideoPlayerHandler {

    /**
     * Set only by initPlayer and null until then, which is why most methods below need initPlayer
     * to have run.
     */
    private DWIjkMediaPlayer recordingPlayer;

    /**
     * Must run before any method that uses the player. The listener parameter is final because
     * every anonymous callback below captures it, and all of them report to this one listener.
     */
    public void initPlayer(DWIjkMediaPlayer ijkMediaPlayer, final VideoPlayerEventListener videoPlayerEventListener) {

        recordingPlayer = ijkMediaPlayer;
        recordingPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                // Only the what code is logged. The extra code is dropped, and the listener
                // receives no codes at all.
                Logger.e("error code in onError in RecordingPlayerHandler" + what);
                videoPlayerEventListener.onError();
                // Returning true reports the error as handled to the player.
                return true;
            }
        });

        recordingPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                videoPlayerEventListener.onCompletion();
            }
        });

        recordingPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
                videoPlayerEventListener.onVideoSizeChanged();
            }
        });

        recordingPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // Only buffering start and end are forwarded. Every other info code is ignored.
                switch (what) {

                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        videoPlayerEventListener.onBufferingStart();
                        break;

                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        videoPlayerEventListener.onBufferingEnd();
                        break;

                }
                // Returns false whether or not the code was forwarded.
                return false;
            }
        });

        recordingPlayer.setOnDreamWinErrorListener(new OnDreamWinErrorListener() {
            @Override
            public void onPlayError(HuodeException e) {
                // getExceptionStr is called twice with the same exception, once for the log and
                // once for the listener.
                Log.e("onPlayError", "onPlayError=" + e.getErrorCode() + "=" + HuodeExceptionUtil.getExceptionStr(e));
                String exceptionStr = HuodeExceptionUtil.getExceptionStr(e);
                videoPlayerEventListener.onPlayError(e, exceptionStr);
            }
        });

        recordingPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                // The percent value is passed through unchanged.
                videoPlayerEventListener.onBufferingUpdate(percent);
            }
        });

        recordingPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                videoPlayerEventListener.onPrepared();
            }
        });

        // option category 4: player options
        recordingPlayer.setOption(4, "framedrop", 5L);
        // The DRM port is applied only when the application reports one. Otherwise no port is set
        // here.
        if (CCVideoApplication.getDrmServerPort() != null) {
            recordingPlayer.setDRMServerPort(CCVideoApplication.getDrmServerPort());
        }
        // Playback starts at normal definition and speed 1. setDefinition and setVideoSpeed change
        // these later.
        recordingPlayer.setDefaultDefinition(DWIjkMediaPlayer.NORMAL_DEFINITION);
        recordingPlayer.setSpeed(1f);
    }

    @Override
    public void setSurface(Surface surface) {
        recordingPlayer.setSurface(surface);
    }

    @Override
    public Object getVideoPlayer() {
        return recordingPlayer;
    }

    @Override
    public void start() {
        recordingPlayer.start();
    }

    @Override
    public void pause() {
        recordingPlayer.pause();
    }

    @Override
    public void reset() {
        // The null check lets reset run even if initPlayer was never called.
        if (recordingPlayer != null) {
            recordingPlayer.reset();
        }
    }

    @Override
    public void release() {
        recordingPlayer.release();
    }

    @Override
    public void stop() {
        recordingPlayer.stop();
    }

    @Override
    public boolean isPlaying() {
        return recordingPlayer.isPlaying();
    }

    @Override
    public void setScreenOnWhilePlaying() {
        // Always passes true.
        recordingPlayer.setScreenOnWhilePlaying(true);
    }

    @Override
    public void prepareAsync() {
        recordingPlayer.prepareAsync();
    }

    @Override
    public void seekTo(long pos) {
        recordingPlayer.seekTo(pos);
    }

    @Override
    public long getDuration() {
        return recordingPlayer.getDuration();
    }

    @Override
    public boolean isPlayerNotNull() {
        // True once initPlayer has stored a player.
        return recordingPlayer != null ? true : false;
    }

    @Override
    public void setDefinition(Context context, int definition) throws IOException {
        // Records the definition as the default as well as switching to it. An IOException from
        // the switch goes to the caller.
        recordingPlayer.setDefaultDefinition(definition);
        recordingPlayer.setDefinition(context, definition);
    }

    @Override
    public Map<String, Integer> getDefinitions() {
        // Returns the player's definition map as it is.
        return recordingPlayer.getDefinitions();
    }

    @Override
    public void setVideoSpeed(float speed) {
        recordingPlayer.setSpeed(speed);
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 before initPlayer instead of throwing.
        if (recordingPlayer == null) {
            return 0;
        } else {
            return recordingPlayer.getCurrentPosition();
        }
    }

    @Override
    public int getVideoHeight() {
        return recordingPlayer.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return recordingPlayer.getVideoWidth();
    }
}
