/*
 * Wraps an IjkMediaPlayer for audio and forwards its prepared, error and completion events to one
 * IBasePlayListener. init builds and configures the player, registers the callbacks and then calls
 * onInit. setPathAndPrepare loads a source and prepares it asynchronously, but playback waits for
 * an explicit start. Other controls act only while a player exists and otherwise return 0 or
 * false.
 */
package com.obdevik.audio.controller;

import android.media.AudioManager;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkAudioPlayer {

    /**
     * Null before init and after release; every control method but setPathAndPrepare checks it.
     */
    private IjkMediaPlayer ijkMediaPlayer;

    private IBasePlayListener listener;

    public IjkAudioPlayer() {
    }

    public IjkMediaPlayer getPlayer() {
        return ijkMediaPlayer;
    }

    public void init(final IBasePlayListener listener) {
        this.listener = listener;
        ijkMediaPlayer = new IjkMediaPlayer();
        // Switches off the player's SoundTouch option.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 0);

        // Preparation finishes without starting playback, so start must be called, for example
        // once onPrepared arrives.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 50);

        ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        ijkMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                listener.onPrepared();
            }
        });

        ijkMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                listener.onPlayError("播放出错~");
                // Returning false reports the error as unhandled, which in the MediaPlayer-style
                // contract can let a completion callback follow onPlayError.
                return false;
            }
        });

        ijkMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                listener.onCompletion();
            }
        });

        // Called last, after every callback is registered.
        listener.onInit();
    }

    /**
     * Requires init first. An IOException is printed and reported to the listener through
     * onPlayError.
     */
    public void setPathAndPrepare(String path) {
        try {
            ijkMediaPlayer.setDataSource(path);
            ijkMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            listener.onPlayError("播放出错~");
        }
    }

    public void start() {
        if (ijkMediaPlayer != null)
            ijkMediaPlayer.start();
    }

    /**
     * With a player present, a null speed throws NullPointerException on unboxing.
     */
    public void setSpeed(Float speed) {
        if (ijkMediaPlayer != null)
            ijkMediaPlayer.setSpeed(speed);
    }

    public void seekTo(Long startTime) {
        if (ijkMediaPlayer != null)
            ijkMediaPlayer.seekTo(startTime);
    }

    public void pause() {
        if (ijkMediaPlayer != null)
            ijkMediaPlayer.pause();
    }

    public boolean isPlaying() {
        if (ijkMediaPlayer != null)
            return ijkMediaPlayer.isPlaying();
        else
            return false;
    }

    public void stop() {
        if (ijkMediaPlayer != null)
            ijkMediaPlayer.stop();
    }

    public long getCurrentPosition() {
        if (ijkMediaPlayer != null)
            return ijkMediaPlayer.getCurrentPosition();
        else
            return 0L;
    }

    public long getDuration() {
        if (ijkMediaPlayer != null)
            return ijkMediaPlayer.getDuration();
        else
            return 0L;
    }

    public void reset() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.reset();
        }
    }

    /**
     * After release the null field turns the guarded methods into no-ops, and init must run again
     * before setPathAndPrepare.
     */
    public void release() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.reset();
            ijkMediaPlayer.release();
            ijkMediaPlayer = null;
        }
    }
}
