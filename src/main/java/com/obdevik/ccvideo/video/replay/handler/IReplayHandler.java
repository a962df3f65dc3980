/*
 * Gives the replay screen one way to drive playback and get the video, chat and document views,
 * whether the replay is online or offline.
 */
package com.obdevik.ccvideo.video.replay.handler;

import android.content.Context;
import android.view.View;

import java.io.IOException;

public interface IReplayHandler {

    void destroy();

    View getVideoView();

    View getChatView();

    View getDocView();

    void setDocViewScaleType(int type);

    void setDocScrollable(boolean enable);

    void startChatTimerTask();

    void switchType(boolean isAll);

    boolean hasDocView();

    boolean hasChatView();

    boolean isPlaying();

    /**
     * The position is given in milliseconds.
     */
    void seekTo(long millisecond);

    void pause();

    void start();

    /**
     * The offline handler ignores this call.
     */
    void setDefinition(Context context, int code) throws IOException;

    long getDuration();

    /**
     * 获取当前播放时间
     */
    long getCurrentPosition();

    /**
     * 播放器速度控制
     */
    void setVideoSpeed(float speed);

}
