/*
 * Adapts a BJY video player to the app's player-handler interface for recorded playback.
 * initPlayer stores the player and routes its error, status, buffering and definition-list
 * callbacks to a VideoPlayerEventListener. The other methods delegate to the stored player.
 * Positions are in milliseconds on this side and are scaled by 1000 for the player, so seekTo
 * divides and getDuration and getCurrentPosition multiply. initPlayer has to run first, since only
 * seekTo checks the player for null, and several interface methods do nothing or return fixed
 * values.
 */
package com.obdevik.record.handler;

import android.content.Context;
import android.util.Log;
import android.view.Surface;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.listeners.OnBufferingListener;
import com.baijiayun.videoplayer.listeners.OnPlayerErrorListener;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.obdevik.ccvideo.interf.IVideoPlayerHandler;
import com.obdevik.ccvideo.interf.VideoPlayerEventListener;
import com.qh.tool.log.QHLog;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 回放播放器管理类
 */

public class RecordingBJYPlayerHandler implements IVideoPlayerHandler {
    
    private IBJYVideoPlayer videoPlayer;
    /**
     * Label of the last definition added by getDefinitions; null until that runs.
     */
    private String name = null;
  
    /**
     * Turns an error code into a fixed message. -10000 and -101 give the player-internal error,
     * 403 an expired address, and 1000 and -1 no network. 10087 gives a bad file path, 10088 a
     * network error, and 5101 to 5103 a token error. -7, -6, -5 and -2 have their own
     * offline-file, path, definition and mobile-network texts, and every other code gets the
     * unknown-error text.
     */
    public static String getErrorMessage(int i) {
        if (i == -10000 || i == -101) {
            return "ijkplayer内部错误,比如文件异常";
        } else {
            if (i != 403) {
                if (i != 1000) {
                    if (i == -7) {
                        return "离线播放对应路径的文件不存在";
                    }
                    if (i == -6) {
                        return "离线播放传入非法路径";
                    }
                    if (i == -5) {
                        return "没有找到对应清晰度";
                    }
                    if (i == -2) {
                        return "移动网络播放";
                    }
                    if (i == -1) {
                        return "无网络连接";
                    }
                    if (i != 10087) {
                        if (i != 10088) {
                            switch (i) {
                                case 5101:
                                case 5102:
                                case 5103:
                                    return "token异常";
                                default:
                                    return "未知错误";
                            }
                        }
                        return "网络错误";
                    } else {
                        return "视频文件路径错误";
                    }
                } else {
                    return "无网络连接";
                }
            } else {
                return "视频地址过期";
            }
        }
    }

    public void initPlayer(IBJYVideoPlayer player, VideoPlayerEventListener videoPlayerEventListener) {
        videoPlayer = player;
        videoPlayer.setAutoPlay(true);
        videoPlayer.addCubChangeListener(list -> videoPlayerEventListener.onCubChange(list));
        videoPlayer.addOnPlayerErrorListener(new OnPlayerErrorListener() {
            @Override
            public void onError(LPError e) {
                // Each player error becomes "message[code]" with the refresh flag always true,
                // followed by a message update with an empty URL.
                videoPlayerEventListener.onPlayError(e.getMessage() + "[" + e.getCode()+ "]",true);
                videoPlayerEventListener.onErrorMessageUpdate("",e.getMessage());
            }
        });
        videoPlayer.addOnPlayerStatusChangeListener(status -> {
            Log.i("dhp", "=====" + String.valueOf(status));
            // Only the prepared and completed states reach the listener; STATE_INITIALIZED and all
            // other states are just logged.
            if (status != PlayerStatus.STATE_INITIALIZED) {
                if (status == PlayerStatus.STATE_PREPARED) {
                    videoPlayerEventListener.onPrepared();
                } else if (status == PlayerStatus.STATE_PLAYBACK_COMPLETED) {
                    videoPlayerEventListener.onCompletion();
                }
            }
        });
        // Playing-time updates are received but not forwarded.
        videoPlayer.addOnPlayingTimeChangeListener((time, cacheTime) -> {});
        videoPlayer.addOnBufferingListener(new OnBufferingListener() {
            @Override
            public void onBufferingStart() {
                Log.d("bjy", "onBufferingStart invoke");
                videoPlayerEventListener.onBufferingStart();
            }

            @Override
            public void onBufferingEnd() {
                Log.d("bjy", "onBufferingEnd invoke");
                videoPlayerEventListener.onBufferingEnd();
            }
        });
    }

    public boolean isPlaying() {
        return videoPlayer.isPlaying();
    }

    public void seekTo(long current) {
        try {
            if (videoPlayer != null) {
                // The cast applies to current before the division, so 65000 ms becomes a seek to
                // 65. Exceptions from the player are logged and dropped.
                videoPlayer.seek((int)current/1000);
            }
        } catch (Exception e) {
            QHLog.i("zxzx", "======");
        }
    }

    public Map<String, Integer> getDefinitions() {
        Map<String, Integer> definitionsMap = new LinkedHashMap<>();
        // A null list gives an empty map; entries keep the order of the supported list.
        List<VideoDefinition> supportedDefinitionList = videoPlayer.getVideoInfo().getSupportedDefinitionList();
        if (supportedDefinitionList != null) {
            for (int i = 0; i < supportedDefinitionList.size(); i++) {
                int type = supportedDefinitionList.get(i).getType();
                // Types 1 to 4 become the labels that setDefinition maps back, and other types are
                // skipped. A repeated type overwrites its key in place, and name keeps the last
                // label added.
                if (type == 1) {
                    name = "高清";
                    definitionsMap.put("高清", type);
                } else if (type == 2) {
                    name = "超清";
                    definitionsMap.put("超清", type);
                } else if (type == 3) {
                    name = "720P";
                    definitionsMap.put("720P", type);
                } else if (type == 4) {
                    name = "1080P";
                    definitionsMap.put("1080P", type);
                }
            }
        }
        return definitionsMap;
    }

    public void pause() {
            videoPlayer.pause();
    }

    public void start() {
        videoPlayer.play();
    }

    public void release(){
        videoPlayer.release();
    }

    public long getDuration(){
        // A player duration of 90 is returned as 90000.
        return videoPlayer.getDuration() * 1000;
    }

    public long getCurrentPosition(){
        return videoPlayer.getCurrentPosition() * 1000;
    }

    public void setVideoSpeed(float videoSpeed) {
        videoPlayer.setPlayRate(videoSpeed);
    }

    @Override
    public void prepareAsync() {

    }

    @Override
    public boolean isPlayerNotNull() {
        return false;
    }

    @Override
    public void setDefinition(Context context, int videoDefinition) throws IOException {
        // Inverse of the labels in getDefinitions: 1 is HD, 2 SHD, 3 720P and 4 1080P. Any other
        // value sends UNKNOWN to the player.
        VideoDefinition temp = VideoDefinition.UNKNOWN;
        if (videoDefinition == 1) {
            temp = VideoDefinition.HD;
        } else if (videoDefinition == 2) {
            temp = VideoDefinition.SHD;
        } else if (videoDefinition == 3) {
            temp = VideoDefinition._720P;
        } else if (videoDefinition == 4) {
            temp = VideoDefinition._1080P;
        }
        videoPlayer.changeDefinition(temp);
    }

    @Override
    public Object getVideoPlayer() {
        // Returns the stored player, or null before initPlayer.
        return videoPlayer;
    }

    @Override
    public void reset() {
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public void setSurface(Surface surfaceHolder) {

    }

    @Override
    public void setScreenOnWhilePlaying() {

    }

    @Override
    public void stop() {
    }
}
