/*
 * Adapts a DWIjkMediaPlayer to the app's player-handler interface. initPlayer keeps the player,
 * sets a few playback options, and registers listeners that turn its error, completion, size,
 * info, SDK error, buffering and prepared callbacks into VideoPlayerEventListener calls. The other
 * methods forward straight to the stored player with no unit conversion. reset, seekTo,
 * getCurrentPosition and isPlayerNotNull cope with a missing player, and the rest need initPlayer
 * to have run.
 */
package com.obdevik.record.handler;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.alibaba.fastjson.JSONObject;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.obdevik.CCVideoApplication;
import com.obdevik.ccvideo.interf.IVideoPlayerHandler;
import com.obdevik.ccvideo.interf.VideoPlayerEventListener;
import com.obdevik.ccvideo.utils.HuodeExceptionUtil;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * @description 回放播放器管理类
 */

public class RecordingPlayerHandler implements IVideoPlayerHandler {
    
    private DWIjkMediaPlayer recordingPlayer;

    public void initPlayer(DWIjkMediaPlayer videoPlayer, VideoPlayerEventListener videoPlayerEventListener) {
        this.recordingPlayer = videoPlayer;
        videoPlayer.setAutoPlay(true);
        videoPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // The real address is the "url" query parameter of the data source, or null when
                // that parameter is absent.
                Uri uri = Uri.parse(mp.getDataSource());
                String realVideoUrl = uri.getQueryParameter("url");
                // Code -15 gives an empty description; any other code follows the fixed text in
                // brackets.
                String what_desc = (what != -15) ? "播放器出错(" + what + ")" : "";
                // Only -10000 also reports a play error, with the refresh flag set; every code
                // still sends a message update.
                if (what == -10000) {
                    videoPlayerEventListener.onPlayError("视频解析错误，本地视频请删除本地缓存，重新下载或在线观看;在线视频请切换网络重试(-10000)", true);
                }
                videoPlayerEventListener.onErrorMessageUpdate(realVideoUrl,what_desc);
                // Returning true reports the error to the player as handled.
                return true;
            }
        });
        videoPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                videoPlayerEventListener.onCompletion();
            }
        });
        videoPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
                videoPlayerEventListener.onVideoSizeChanged();
            }
        });
        videoPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer arg0, int what, int extra) {
                // Only buffering start and end are forwarded, and false is returned for every
                // event.
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        videoPlayerEventListener.onBufferingStart();
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        videoPlayerEventListener.onBufferingEnd();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        videoPlayer.setOnDreamWinErrorListener(new OnDreamWinErrorListener() {
            @Override
            public void onPlayError(HuodeException error) {
                // The shown text is "<description>(<code value>)". A JSON copy with errorCode,
                // message and errorCodeStr then follows as the detail, with an empty URL, after
                // onPlayError.
                String msg = HuodeExceptionUtil.getExceptionStr(error) + "(" + error.getErrorCode().Value() + ")";
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("errorCode", error.getErrorCode());
                jsonObject.put("message", error.getMessage());
                jsonObject.put("errorCodeStr", HuodeExceptionUtil.getExceptionStr(error));
                // HuodeExceptionUtil decides from the code whether a refresh is offered.
                videoPlayerEventListener.onPlayError(msg, HuodeExceptionUtil.isShowRefresh(error.getErrorCode().Value()));
                videoPlayerEventListener.onErrorMessageUpdate("", jsonObject.toString());
            }
        });
        videoPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                videoPlayerEventListener.onBufferingUpdate(i);
            }
        });
        videoPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // A data source containing "url" anywhere has its url query parameter reported, so
                // ".../play?url=abc" gives "abc". Any other source is reported as it is, with
                // empty error text, before onPrepared.
                String str = iMediaPlayer.getDataSource().contains("url") ? Uri.parse(iMediaPlayer.getDataSource()).getQueryParameter("url") : iMediaPlayer.getDataSource();
                videoPlayerEventListener.onErrorMessageUpdate(str,"");
                videoPlayerEventListener.onPrepared();
            }
        });
        videoPlayer.setOption(4, "framedrop", 5L);// 跳帧
        // The DRM port is applied only when the application has one.
        if (CCVideoApplication.getDrmServerPort() != null) {
            videoPlayer.setDRMServerPort(CCVideoApplication.getDrmServerPort());
        }
        // Each player starts at normal speed after initPlayer.
        videoPlayer.setSpeed(1.0F);
    }

    public void reset() {
        // Does nothing before initPlayer.
        if(recordingPlayer != null){
            recordingPlayer.reset();
        }
    }

    public void stop() {
        recordingPlayer.stop();
    }

    public boolean isPlaying() {
        return recordingPlayer.isPlaying();
    }

    public void setScreenOnWhilePlaying() {
        recordingPlayer.setScreenOnWhilePlaying(true);
    }

    public void seekTo(long current) {
        if(recordingPlayer != null){
            recordingPlayer.seekTo(current);
        }
    }

    public Map<String, Integer> getDefinitions() {
        return  recordingPlayer.getDefinitions();
    }

    public void pause() {
            recordingPlayer.pause();
    }

    public void start() {
        recordingPlayer.start();
    }

    public void release(){
        recordingPlayer.release();
    }

    public void prepareAsync(){
        recordingPlayer.prepareAsync();
    }

    public long getDuration(){
        return recordingPlayer.getDuration();
    }

    public long getCurrentPosition(){
        // Gives 0 before initPlayer.
        if(recordingPlayer != null){
            return recordingPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void setVideoSpeed(float videoSpeed) {
        recordingPlayer.setSpeed(videoSpeed);
    }

    public boolean isPlayerNotNull(){
        return recordingPlayer != null;
    }
    public void setDefinition(Context context, int definition) throws IOException {
        // Passes context and definition straight to the player; an IOException from it propagates.
        recordingPlayer.setDefinition(context, definition);
    }

    @Override
    public Object getVideoPlayer() {
        return recordingPlayer;
    }

    public int getVideoWidth() {
        return recordingPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return recordingPlayer.getVideoHeight();
    }

    @Override
    public void setSurface(Surface surface) {
        recordingPlayer.setSurface(surface);
    }

}
