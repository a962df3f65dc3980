/*
 * Plays a locally stored live-session replay through the IVideoPlayerHandler interface. initPlayer
 * creates its own DWReplayPlayer and routes that player's events to a VideoPlayerEventListener. It
 * then hands the player, a new DocView and the room id to the DWLiveLocalReplay singleton and
 * starts the singleton. Most other methods forward to the player, except start, which goes through
 * the singleton again, and the definition and screen-on methods, which do not touch the player.
 * The forwarding methods need initPlayer to have run first.
 */
package com.obdevik.ccvideo.video.videohandler;

import android.content.Context;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.player.PlayerEvent;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplayListener;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.obdevik.ccvideo.interf.IVideoPlayerHandler;
import com.obdevik.ccvideo.interf.VideoPlayerEventListener;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 直播回放-离线
 */
public class ReplayOfflinePlayerHandler implements IVideoPlayerHandler {
    /**
     * Created by initPlayer and null before it runs.
     */
    private DWReplayPlayer replayPlayer;

    /**
     * Package-private, whereas the recorded-playback handler's initPlayer is public. The roomId is
     * passed only to the singleton.
     */
    void initPlayer(Context context, String roomId, final VideoPlayerEventListener videoPlayerEventListener) {
        replayPlayer = new DWReplayPlayer(context);
        replayPlayer.setPlayerEvent(new PlayerEvent() {
            @Override
            public void onError(int arg0, DWLiveException errorMsg) {
                // The int code is ignored and only the exception's message is logged. The listener
                // gets no details.
                Logger.e("errorMsg in onError:" + errorMsg.getMessage());
                videoPlayerEventListener.onError();
            }

            @Override
            public void onInfo(int arg0, int arg1) {
                // Each override calls super first and then forwards.
                super.onInfo(arg0, arg1);
                Logger.e("onInfo:");

                // Only buffering start and end are forwarded, matched against the ijk info codes.
                // Any other code is dropped.
                switch (arg0) {

                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        videoPlayerEventListener.onBufferingStart();
                        break;

                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        videoPlayerEventListener.onBufferingEnd();
                        break;
                }
            }

            @Override
            public void onBufferUpdate(int arg0) {
                super.onBufferUpdate(arg0);
                Logger.e("onBufferUpdate:");
                // The value in arg0 is forwarded unchanged as the buffering value.
                videoPlayerEventListener.onBufferingUpdate(arg0);
            }

            @Override
            public void onVideoSizeChanged(int arg0, int arg1) {
                super.onVideoSizeChanged(arg0, arg1);
                // The width and height arguments are not passed on, so the listener must query the
                // size itself.
                videoPlayerEventListener.onVideoSizeChanged();
            }

            @Override
            public void onCompletion() {
                super.onCompletion();
                videoPlayerEventListener.onCompletion();
            }

            @Override
            public void onPrepared() {
                super.onPrepared();
                Logger.e("onPrepared:");
                videoPlayerEventListener.onPrepared();
            }
        });

        // Every replay listener callback is empty, so page, chat, question, broadcast, room info
        // and exception events from the local replay are dropped. The DocView is a new one that
        // this class does not keep.
        DWLiveLocalReplay.getInstance().setReplayParams(new DWLiveLocalReplayListener() {

            @Override
            public void onPageInfoList(ArrayList<ReplayPageInfo> pageInfoList) {
            }

            @Override
            public void onPageChange(String docId, String docName, int currentStep, int pageCount) {

            }

            @Override
            public void onInitFinished() {

            }

            @Override
            public void onException(DWLiveException exception) {

            }

            @Override
            public void onInfo(TemplateInfo templateInfo, RoomInfo roomInfo) {

            }

            @Override
            public void onQuestionAnswer(TreeSet<ReplayQAMsg> replayQAMsgs) {

            }

            @Override
            public void onChatMessage(TreeSet<ReplayChatMsg> replayChatMsgs) {

            }

            @Override
            public void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> arrayList) {

            }
        }, replayPlayer, new DocView(context), roomId);

        // Starts the local replay right after wiring. The start method makes the same call later.
        DWLiveLocalReplay.getInstance().start();
    }

    @Override
    public void setSurface(Surface surface) {
        replayPlayer.setSurface(surface);
    }

    @Override
    public Object getVideoPlayer() {
        return replayPlayer;
    }

    @Override
    public void start() {
        // Goes through the singleton rather than the player, whereas pause and stop act on the
        // player directly.
        DWLiveLocalReplay.getInstance().start();
    }

    @Override
    public void pause() {
        replayPlayer.pause();
    }

    @Override
    public void reset() {
        replayPlayer.reset();
    }

    @Override
    public void release() {
        replayPlayer.release();
    }

    @Override
    public void stop() {
        replayPlayer.stop();
    }

    @Override
    public boolean isPlaying() {
        return replayPlayer.isPlaying();
    }


    /**
     * Left empty, so the screen-on flag is never set for this player.
     */
    @Override
    public void setScreenOnWhilePlaying() {

    }

    @Override
    public void prepareAsync() {
        replayPlayer.prepareAsync();
    }

    @Override
    public void seekTo(long pos) {
        replayPlayer.seekTo(pos);
    }

    @Override
    public long getDuration() {
        return replayPlayer.getDuration();
    }

    @Override
    public boolean isPlayerNotNull() {
        // True once initPlayer has created the player.
        return replayPlayer != null ? true : false;
    }

    /**
     * Does nothing. The definition argument is ignored and no IOException is thrown.
     */
    @Override
    public void setDefinition(Context context, int definition) throws IOException {

    }

    @Override
    public Map<String, Integer> getDefinitions() {
        // Returns a new empty map on each call, so callers see no definitions to choose from.
        return new HashMap<String, Integer>();
    }

    @Override
    public void setVideoSpeed(float speed) {
        // Unlike the recorded-playback handler, no speed is set during initPlayer, so speed
        // changes only through this call.
        replayPlayer.setSpeed(speed);
    }

    @Override
    public long getCurrentPosition() {
        return replayPlayer.getCurrentPosition();
    }

    @Override
    public int getVideoHeight() {
        return replayPlayer.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return replayPlayer.getVideoWidth();
    }
}
