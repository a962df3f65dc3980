/*
 * Abstracts a media player behind one set of calls: lifecycle control (prepareAsync, start, pause,
 * stop, reset, release), seeking, the rendering surface, speed and definition switching, and
 * queries for video size, duration, position and playing state.
 */
package com.obdevik.ccvideo.interf;

import android.content.Context;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

public interface IVideoPlayerHandler {

    boolean isPlaying();

    boolean isPlayerNotNull();

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long position);

    void reset();

    /**
     * 设置清晰度
     *
     * @param definitionKey 清晰度
     */
    void setDefinition(Context context, int definitionKey) throws IOException;

    void setSurface(Surface surface);

    int getVideoWidth();

    int getVideoHeight();

    /**
     * 获取总时长
     */
    long getDuration();

    /**
     * 获取当前播放时长
     */
    long getCurrentPosition();

    Map<String, Integer> getDefinitions();

    /**
     * Returns the wrapped player as a plain Object, so callers must cast it to the concrete type
     * they expect.
     */
    Object getVideoPlayer();

    void setVideoSpeed(float speed);

    void setScreenOnWhilePlaying();
}
