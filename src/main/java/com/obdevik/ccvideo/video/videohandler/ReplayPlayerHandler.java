/*
 * Adapts the replay SDK to IVideoPlayerHandler. It logs into a replay, then wires a DWReplayPlayer
 * to the given surface and forwards player and replay events to a VideoPlayerEventListener. State
 * lives in two places: the stored replayPlayer, used for position, size, seek, speed and surface
 * calls, and the DWLiveReplay singleton, which handles start, pause, stop and quality changes once
 * the player is registered with it. initPlayer must run first. destroy tears down both and leaves
 * replayPlayer null.
 */
package com.obdevik.ccvideo.video.videohandler;

import android.content.Context;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.player.DWBasePlayer;
import com.bokecc.sdk.mobile.live.player.PlayerEvent;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.ReplayChangeSourceListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQualityinfo;
import com.obdevik.ccvideo.interf.IVideoPlayerHandler;
import com.obdevik.ccvideo.interf.VideoPlayerEventListener;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ReplayPlayerHandler implements IVideoPlayerHandler {
    /**
     * Set by initPlayer and cleared by destroy. Only reset, getCurrentPosition and isPlayerNotNull
     * check it for null; every other method here expects initPlayer to have run.
     */
    private DWReplayPlayer replayPlayer;

    /**
     * The player is stored at once, but the surface, event listener and replay listener are
     * attached only after login succeeds. Calls made before that act on a player with no surface.
     * A failed login is logged and reported to the caller's listener through onPlayError.
     */
    public void initPlayer(final DWReplayPlayer replayPlayer, ReplayLoginInfo replayLoginInfo, Surface surface, final VideoPlayerEventListener videoPlayerEventListener) {
        this.replayPlayer = replayPlayer;
        // Login goes through the DWLiveReplay singleton, and the listeners and player registered
        // in the callback below are set on that same shared instance.
        DWLiveReplay.getInstance().startLogin(replayLoginInfo, new DWLiveReplayLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateinfo) {
                super.onLogin(templateinfo);
                // The surface captured from initPlayer is applied only here. A surface passed to
                // setSurface before login completes is therefore replaced by this one.
                replayPlayer.setSurface(surface);
                replayPlayer.setPlayerEvent(new PlayerEvent() {
                    @Override
                    public void onError(int arg0, DWLiveException exception) {
                        Logger.e("errorMsg in onError:" + exception.getErrorCode());
                        // Player errors reach the listener with the SDK message unchanged, unlike
                        // the replay exceptions below, whose message may be rewritten.
                        videoPlayerEventListener.onPlayError(exception, exception.getMessage());
                    }

                    @Override
                    public void onPlayStateChange(DWBasePlayer.State state) {
                        super.onPlayStateChange(state);
                    }

                    @Override
                    public void onPrepared() {
                        super.onPrepared();
                        Logger.e("onPrepared:");
                        videoPlayerEventListener.onPrepared();
                    }

                    @Override
                    public void onInfo(int arg0, int arg1) {
                        super.onInfo(arg0, arg1);
                        Logger.e("onInfo:");
                        // 701: buffering started, 702: buffering ended
                        switch (arg0) {
                            // Only these two codes are forwarded; every other info code and the
                            // extra value arg1 are dropped.
                            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                                videoPlayerEventListener.onBufferingStart();
                                break;
                            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                                videoPlayerEventListener.onBufferingEnd();
                                break;
                        }
                    }

                    @Override
                    public void onCompletion() {
                        super.onCompletion();
                        videoPlayerEventListener.onCompletion();
                    }

                    @Override
                    public void onBufferUpdate(int bufferedIndex) {
                        super.onBufferUpdate(bufferedIndex);
                        Logger.e("onBufferUpdate:");
                        // The buffered value is passed on exactly as received, with no scaling.
                        videoPlayerEventListener.onBufferingUpdate(bufferedIndex);
                    }

                    @Override
                    public void onVideoSizeChanged(int arg0, int arg1) {
                        super.onVideoSizeChanged(arg0, arg1);
                        // Width and height are not passed on; the listener has to read them back
                        // through getVideoWidth and getVideoHeight.
                        videoPlayerEventListener.onVideoSizeChanged();
                    }
                });
                // Replay-level listener: quality lists and replay exceptions arrive here rather
                // than through the PlayerEvent above. It is registered before start() so that
                // events from the beginning of playback reach it.
                DWLiveReplay.getInstance().setReplayParams(new DWLiveReplayListener() {
                    @Override
                    public void onInitFinished() {
                    }

                    @Override
                    public void onHDReceivedVideoQuality(List<ReplayQualityinfo> definitions, ReplayQualityinfo defaultDefinition) {
                        super.onHDReceivedVideoQuality(definitions, defaultDefinition);
                        // Forwards the full quality list and the SDK's default entry unchanged.
                        videoPlayerEventListener.onlyReplayVideoQuality(definitions, defaultDefinition);
                    }

                    @Override
                    public void onException(DWLiveException dwLiveException) {
                        // Builds the message by error code. INVALID_REQUEST, NETWORK_ERROR and
                        // PROCESS_FAIL keep the SDK message behind a label, the other listed codes
                        // replace it with fixed text, and any unlisted code keeps the raw message.
                        // For example, NETWORK_ERROR with message "timeout" yields the network
                        // label followed by "timeout".
                        String errorMsg = dwLiveException.getMessage();
                        if (dwLiveException.getErrorCode() == ErrorCode.INVALID_REQUEST) {
                            errorMsg = "无效请求：" + dwLiveException.getMessage();
                        } else if (dwLiveException.getErrorCode() == ErrorCode.NETWORK_ERROR) {
                            errorMsg = "网络错误：" + dwLiveException.getMessage();
                        } else if (dwLiveException.getErrorCode() == ErrorCode.PROCESS_FAIL) {
                            errorMsg = "进程失败：" + dwLiveException.getMessage();
                        } else if (dwLiveException.getErrorCode() == ErrorCode.DOC_PAGE_INFO_FAILED) {
                            errorMsg = "文档加载失败";
                        } else if (dwLiveException.getErrorCode() == ErrorCode.LOGIN_FAILED) {
                            errorMsg = "登陆失败";
                        } else if (dwLiveException.getErrorCode() == ErrorCode.GET_PLAY_URL_FAILED) {
                            errorMsg = "获取播放地址失败";
                        } else if (dwLiveException.getErrorCode() == ErrorCode.GET_CHAT_FAILED) {
                            errorMsg = "获取聊天数据失败";
                        } else if (dwLiveException.getErrorCode() == ErrorCode.GET_QUESTIONNAIRE_FAILED) {
                            errorMsg = "获取问答数据失败";
                        } else if (dwLiveException.getErrorCode() == ErrorCode.CONNECT_SERVICE_FAILED) {
                            errorMsg = "连接socket服务器异常";
                        } else if (dwLiveException.getErrorCode() == ErrorCode.GET_HISTORY_FAILED) {
                            errorMsg = "获取历史信息失败";
                        } else if (dwLiveException.getErrorCode() == ErrorCode.GET_HA_BEEN_PLAY_TIME_FAILED) {
                            errorMsg = "获取已播放时间失败";
                        } else if (dwLiveException.getErrorCode() == ErrorCode.GET_ANNOUNCEMENT_FAILED) {
                            errorMsg = "获取公告失败";
                        }
                        videoPlayerEventListener.onPlayError(dwLiveException, errorMsg);
                    }
                }, DWLiveEngine.getInstance().getContext());
                // The player is registered with the singleton before start(). This start() begins
                // playback as soon as login succeeds, with no further call from the caller.
                DWLiveReplay.getInstance().setReplayPlayer(replayPlayer);
                DWLiveReplay.getInstance().start();
            }

            @Override
            public void onException(DWLiveException exception) {
                Logger.e("onException:" + exception.getMessage());
                videoPlayerEventListener.onPlayError(exception, exception.getMessage());
            }
        });
    }

    @Override
    public void reset() {
        if (replayPlayer != null) {
            replayPlayer.reset();
        }
    }

    @Override
    public boolean isPlaying() {
        return replayPlayer.isPlaying();
    }

    @Override
    public void seekTo(long msec) {
        replayPlayer.seekTo(msec);
    }

    @Override
    public Map<String, Integer> getDefinitions() {
        // Always empty: replay qualities are delivered asynchronously through
        // onlyReplayVideoQuality instead.
        return new HashMap<>();
    }

    @Override
    public void pause() {
        // Pause, stop and start go through the DWLiveReplay singleton, which controls the player
        // registered in onLogin, rather than calling replayPlayer directly.
        DWLiveReplay.getInstance().pause();
    }

    @Override
    public void stop() {
        DWLiveReplay.getInstance().stop();
    }

    @Override
    public void start() {
        DWLiveReplay.getInstance().start();
    }

    /**
     * Resets and releases the player before clearing the field, then destroys the singleton.
     * Afterwards isPlayerNotNull returns false and getCurrentPosition returns 0.
     */
    public void destroy() {
        if (replayPlayer != null) {
            replayPlayer.reset();
            replayPlayer.release();
            replayPlayer = null;
        }
        DWLiveReplay.getInstance().onDestroy();
    }

    @Override
    public void release() {
        // Releases the player but keeps the reference, so isPlayerNotNull still returns true
        // afterwards; destroy is the method that also clears it and shuts down the singleton.
        replayPlayer.release();
    }

    @Override
    public void prepareAsync() {
        replayPlayer.prepareAsync();
    }

    @Override
    public void setSurface(Surface surface) {
        replayPlayer.setSurface(surface);
    }

    @Override
    public long getDuration() {
        return replayPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        if (replayPlayer != null) {
            return replayPlayer.getCurrentPosition();
        } else {
            // Reached before initPlayer or after destroy.
            return 0;
        }
    }

    @Override
    public void setVideoSpeed(float speed) {
        replayPlayer.setSpeed(speed);
    }

    @Override
    public boolean isPlayerNotNull() {
        return replayPlayer != null;
    }

    @Override
    public void setDefinition(Context context, int definition) throws IOException {
        // The context is not used, and nothing in this body throws IOException. The result is only
        // logged: 0 as success, -1 as invalid switch data, and any other value as a switch
        // attempted too soon after the previous one.
        DWLiveReplay.getInstance().changeQuality(definition, new ReplayChangeSourceListener() {
            @Override
            public void onChange(int result) {
                if (result == 0) {
                    Logger.e("回放播放器 切换清晰度成功");
                } else if (result == -1) {
                    Logger.e("回放播放器 切换清晰度的数据不正确");
                } else {
                    Logger.e("回放播放器 切换时间间隔小于3s");
                }
            }
        });
    }

    @Override
    public Object getVideoPlayer() {
        return replayPlayer;
    }

    @Override
    public int getVideoWidth() {
        return replayPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return replayPlayer.getVideoHeight();
    }

    @Override
    public void setScreenOnWhilePlaying() {

    }

    /**
     * Makes the same singleton call as setDefinition, but hands the result code to the caller's
     * listener instead of logging it.
     */
    public void changeQuality(int val, ReplayChangeSourceListener replayChangeSourceListener) {
        DWLiveReplay.getInstance().changeQuality(val, replayChangeSourceListener);
    }
}
