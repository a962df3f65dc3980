/*
 * Defines the common contract a replay screen uses to drive any replay player: playback control,
 * the video, chat and doc views, chat and doc settings, screenshots and quality selection, so that
 * one screen can work with several players.
 */
package com.obdevik.replay.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.io.IOException;

//回放播放处理类定义公用方法
public interface IReplayHandler {

    boolean isPlaying();
    boolean hasDocView();
    boolean hasChatView();
    void seekTo(long position);
    void pause();
    void start();
    void destroy();
    long getDuration();
    long getCurrentPosition();
    void setVideoSpeed(float speed);
    View getVideoView();

    View getChatView();

    View getDocView();

    void setDocViewScaleType(int type);

    void setDocScrollable(boolean scrollable);

    void startChatTimerTask();

    void switchType(boolean isChecked);

    Bitmap getVideoScreenshotBitMap();
    Bitmap getDocBitMap();

    void setDefinition(Context mContext, int index) throws IOException ;

}
