/*
 * Connects a replay player screen to one of three playback backends, picked by a type string. The
 * online path goes through DWLiveReplay and DWReplayCoreHandler, the downloaded path through
 * DWLocalReplayCoreHandler, and both BJY types use an IBJYVideoPlayer bound from outside. Most
 * playback operations (play/pause, speed, seek, duration, position, retry) branch on currentType
 * and forward to the matching backend. Player events come back through DWReplayRoomListener or,
 * for BJY, through listeners that playInit attaches, and they update the shared controls inside
 * post. Call initType, and bindVideoPlayer for BJY, before playInit, because playInit reads both;
 * localSpeed keeps the chosen speed so retries and the error and completion screens can show or
 * reapply it.
 */
package com.obdevik.livemodule.replay.room;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.listeners.OnPlayerErrorListener;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.BaseRecordInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPracticeInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQualityinfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;
import com.bokecc.sdk.mobile.live.widget.MarqueeView;
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector;
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector;
import com.obdevik.ccvideo.R;
import com.obdevik.common.utils.ArkToastUtils;
import com.obdevik.common.utils.SpAppUtils;
import com.obdevik.livemodule.base.BaseReplayRoomLayout;
import com.obdevik.livemodule.localplay.DWLocalReplayCoreHandler;
import com.obdevik.livemodule.replay.DWReplayCoreHandler;
import com.obdevik.livemodule.replay.DWReplayRoomListener;
import com.obdevik.livemodule.replay.room.rightview.ReplayRightView;
import com.obdevik.livemodule.utils.TimeUtil;
import com.qh.tool.log.QHLog;

import java.util.List;

/**
 * 回放管理
 */
public class ReplayRoomLayout extends BaseReplayRoomLayout implements DWReplayRoomListener {
    private static final String TAG = "ReplayRoomLayout";

    /**
     * CC 在线回放
     */
    public static final String VIDEO_PLAYER_TYPE_REPLAY = "2";

    /**
     * 下载课程
     */
    public static final String VIDEO_PLAYER_TYPE_REPLAY_OFFLINE = "3";

    /**
     * BJY 在线回放
     */
    public static final String BJY_VIDEO_PLAYER_TYPE_REPLAY = "4";

    /**
     * BJY 离线回放
     */
    public static final String BJY_VIDEO_PLAYER_TYPE_REPLAY_OFFLINE = "5";

    /**
     * Defaults to the online CC path. A string matching none of the four constants matches no
     * branch, so playback calls do nothing and the getters return 0, false or null.
     */
    private String currentType = VIDEO_PLAYER_TYPE_REPLAY;

    //本地存储的播放速度
    private float localSpeed = 1;

    public ReplayRoomLayout(Context context) {
        super(context);
    }

    public ReplayRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReplayRoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the two BJY types use this player, and it stays null until bindVideoPlayer is called.
     */
    private IBJYVideoPlayer videoPlayer;

    /**
     * For BJY types this must come before playInit, because playInit attaches the status and error
     * listeners only when the player is non-null.
     */
    public void bindVideoPlayer(IBJYVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    /**
     * Only stores the string, so listeners that playInit already registered for an earlier backend
     * are left where they are.
     */
    public void initType(String type) {
        this.currentType = type;
    }

    /**
     * After the base setup, wires the top-bar buttons, the landscape quality label and the right
     * panel's callbacks, which all act on the views the base class holds.
     */
    @Override
    public void init(boolean isTablet) {
        super.init(isTablet);
        wireTopButtons();
        // Tapping the landscape quality label opens the right-side panel.
        mLandQuality.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickInjector.viewOnClick(this, v);
                rightView.showRight(2);
            }
        });
        rightView.setRightCallBack(new ReplayRightView.RightCallBack() {
            @Override
            public void onChangePlayMode(DWLiveReplay.PlayMode type) {
                // The quality label appears only in video play mode; the new mode is then passed
                // on to the room status listener, if one is set.
                mLandQuality.setVisibility(type == DWLiveReplay.PlayMode.PLAY_MODE_TYEP_VIDEO ? View.VISIBLE : View.GONE);
                if (replayRoomStatusListener != null) {
                    replayRoomStatusListener.onChangePlayMode(type);
                }
            }

            @Override
            public void onChangeQuality(String qualityString) {
                mLandQuality.setText(qualityString);
            }

            @Override
            public void onSpeedChange(float playSpeed) {
                // Stored first so that playRetry and the error and completion screens can reapply
                // or show it; 1.5f gives the label "1.5X".
                localSpeed = playSpeed;
                mReplaySpeed.setText(String.format("%sX", playSpeed));
                if (VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)) {
                    DWLiveReplay.getInstance().setSpeed(playSpeed);
                } else if (BJY_VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)
                        || BJY_VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
                    if (videoPlayer != null) {
                        videoPlayer.setPlayRate(playSpeed);
                    }
                } else if (VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
                    DWLocalReplayCoreHandler.getInstance().getPlayer().setSpeed(playSpeed);
                }
            }
        });
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void updateBufferPercent(int progress) {
        post(new Runnable() {
            @Override
            public void run() {
                mReplayRoundSeeks.getMaxProgress();
            }
        });
    }

    @Override
    public void showVideoDuration(final long duration) {
        post(new Runnable() {
            @Override
            public void run() {
                // Rounds to whole seconds and back to milliseconds, e.g. 125600 ms gives 125.6,
                // rounds to 126 and becomes 126000 ms, so both labels and the seek bar share one
                // value; the int cast for the seek bar max holds up to about 24.8 days.
                long dealDuration = Math.round((duration / 1000.0d)) * 1000l;
                String time = TimeUtil.getFormatTime2(dealDuration);
                mDurationView.setText(time);
                String allTime = TimeUtil.timestampToTime(dealDuration);
                mTvReplayTimeMaxTotalTime.setText(allTime);
                setSeekBarMax((int) dealDuration);

            }
        });
    }

    @Override
    public void updateRoomTitle(final String info) {
        post(new Runnable() {
            @Override
            public void run() {
                mTitle.setText(info);
            }
        });
    }

    /**
     * Starts the progress timer and enables seeking, then notifies the play-status listener.
     */
    @Override
    public void videoPrepared() {
        startTimerTask();
        setPlaySeekBarCanSeek();
        if (mIReplayPlayStatusListener != null) {
            mIReplayPlayStatusListener.onVideoPrepared();
        }
        // isPlayComplete is set by onPlayComplete, so a prepare that follows a finished video also
        // asks the listener to replay; clearing the flag keeps later prepares from triggering the
        // replay again.
        if (isPlayComplete) {
            //播放完成后重新准备好，通知重新播放
            if (mIReplayPlayStatusListener != null) {
                mIReplayPlayStatusListener.rePlayVideo();
            }
            isPlayComplete = false;
        }
    }

    @Override
    public void startRending() {
        // Pairs with bufferStart: the timer task stops while buffering and restarts once rendering
        // begins.
        startTimerTask();
    }

    @Override
    public void bufferStart() {
        stopTimerTask();
    }

    @Override
    public void onPlayComplete() {
        // The reset and the UI change run later on mTopLayout's queue, while the listener's
        // onPlayComplete call at the end of this method runs at once, before them.
        mTopLayout.post(new Runnable() {
            @Override
            public void run() {
                // Each backend is rewound to 0 at speed 1; the downloaded path is also stopped, so
                // the next play needs a retry.
                if (VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)) {
                    if (DWReplayCoreHandler.getInstance().getPlayer() != null) {
                        DWReplayCoreHandler.getInstance().getPlayer().seekTo(0);
                        DWReplayCoreHandler.getInstance().getPlayer().setSpeed(1);
                    }
                } else if (BJY_VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)
                        || BJY_VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
                    //BJY 回放 播放完成
                    if (videoPlayer != null) {
                        videoPlayer.setPlayRate(1);
                        videoPlayer.seek(0);
                    }
                } else if (VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
                    if (DWLocalReplayCoreHandler.getInstance().getPlayer() != null) {
                        DWLocalReplayCoreHandler.getInstance().getPlayer().seekTo(0);
                        DWLocalReplayCoreHandler.getInstance().getPlayer().setSpeed(1);
                    }
                    DWLocalReplayCoreHandler.getInstance().stop();
                }

                // Hides the controls and shows the finished tip with a replay button, and rewinds
                // the seek bar so a retry starts from 0.
                mTopLayout.setVisibility(INVISIBLE);
                mBottomLayout.setVisibility(INVISIBLE);
                mTopRightLayout.setVisibility(INVISIBLE);
                mTipsLayout.setVisibility(VISIBLE);
                mTvReplayTimeMineKnowledgePoints.setVisibility(INVISIBLE);
                mTipsView.setText("本节课程已学完");
                mTryBtn.setText("重新播放");
                mReplayRoundSeeks.setProgress(0, false);
                // Shows localSpeed rather than 1; playRetry ends with setSpeed(localSpeed), so the
                // speed chosen before the end is reapplied.
                mReplaySpeed.setText(localSpeed + "X");
                stopTimerTask();
                // Makes the next videoPrepared call rePlayVideo and makes BJY's playRetry skip its
                // seek back, so replay starts at the beginning.
                isPlayComplete = true;
            }
        });
        if (mIReplayPlayStatusListener != null) {
            mIReplayPlayStatusListener.onPlayComplete();
        }
    }

    //网络断开时按播放失败处理，并标记 BJY 网络不可用
    public void setNotNetWorkError() {
        // Shows the failure screen first, then marks BJY's network as down.
        onPlayError(-1);
        isBjyNetWork = false;
    }

    public void setNetWorkSuccess() {
        // Only flips the flag; the failure screen stays until the user retries.
        isBjyNetWork = true;
    }

    @Override
    public void onPlayError(int i) {
        // The error code is ignored, and every error shows the same screen. Unlike completion,
        // isPlayComplete is left alone, so a BJY retry afterwards seeks back to where playback
        // stopped.
        post(new Runnable() {
            @Override
            public void run() {
                // CC is reset to speed 1 and stopped, BJY is reset to rate 1 and paused only if it
                // is playing, and the downloaded player is reset to speed 1 and stopped through
                // its handler.
                if (VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)) {
                    if (DWReplayCoreHandler.getInstance().getPlayer() != null) {
                        DWReplayCoreHandler.getInstance().getPlayer().setSpeed(1);
                        DWReplayCoreHandler.getInstance().getPlayer().stop();
                    }
                } else if (BJY_VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)
                        || BJY_VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
                    if (videoPlayer != null) {
                        videoPlayer.setPlayRate(1);
                        if (videoPlayer.isPlaying())
                            videoPlayer.pause();
                    }
                } else if (VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
                    if (DWLocalReplayCoreHandler.getInstance().getPlayer() != null) {
                        DWLocalReplayCoreHandler.getInstance().getPlayer().setSpeed(1);
                        DWLocalReplayCoreHandler.getInstance().stop();
                    }
                }
                mTopLayout.setVisibility(INVISIBLE);
                mBottomLayout.setVisibility(INVISIBLE);
                mTopRightLayout.setVisibility(INVISIBLE);
                mTipsLayout.setVisibility(VISIBLE);
                mTipsView.setText("播放失败");
                mTryBtn.setText("点击重试");
                mReplaySpeed.setText(localSpeed + "X");
                // Stops the progress timer so the seek bar stays put behind the failure tips.
                stopTimerTask();
            }
        });
    }

    @Override
    public void onException(final DWLiveException dwLiveException) {
        // Expects a non-null exception. The toast shows its message, or "播放失败" when the message is
        // null or empty.
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(dwLiveException.getMessage())) {
                    Toast toast = Toast.makeText(mContext, "播放失败", Toast.LENGTH_SHORT);
                    WindowShowInjector.toastShow(toast);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(mContext, dwLiveException.getMessage(), Toast.LENGTH_SHORT);
                    WindowShowInjector.toastShow(toast);
                    toast.show();
                }
            }
        });
    }

    /**
     * Quality lists and the current quality arrive here but are not used; the quality label is set
     * through the right panel's callback instead.
     */
    @Override
    public void onHDReceivedVideoQuality(List<ReplayQualityinfo> list, final ReplayQualityinfo currentQualityInfo) {
    }

    /**
     * Audio-mode notices are ignored.
     */
    @Override
    public void onHDAudioMode(DWLiveReplay.Audio audio) {

    }

    /**
     * Expects a non-null list. An empty list gives the "no quiz" toast; three items give
     * "本场直播进行了3次随堂测", and each item's rank and statistics are written to the log.
     */
    @Override
    public void onHDReceivePracticeList(List<ReplayPracticeInfo> list) {
        if (list.size() == 0) {
            ArkToastUtils.showToast("本场直播无随堂测数据");
        } else {
            ArkToastUtils.showToast("本场直播进行了" + list.size() + "次随堂测");
            for (int i = 0; i < list.size(); i++) {
                ReplayPracticeInfo replayPracticeInfo = list.get(i);
                PracticeRankInfo practiceRankInfo = replayPracticeInfo.getRankInfo();
                PracticeStatisInfo practiceStatisInfo = replayPracticeInfo.getStatisInfo();
                Log.i(TAG, practiceRankInfo.toString());
                Log.i(TAG, practiceStatisInfo.toString());
            }
        }
    }

    @Override
    public void onSubtitles(ReplayUrlInfo.SubtitleData data) {
        // Subtitle data is handed straight to the base class.
        super.setSubtitles(data);
    }


    /**
     * Links this layout to the backend named by currentType. CC and downloaded handlers get this
     * as their room listener, and BJY gets status and error listeners; a missing handler or player
     * means nothing is registered.
     */
    @Override
    protected void playInit() {
        if (VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)) {
            DWReplayCoreHandler replayCoreHandler = DWReplayCoreHandler.getInstance();
            if (replayCoreHandler == null) {
                return;
            }
            replayCoreHandler.setReplayRoomListener(this);
            // The marquee view is looked up and shown only when the CC handler reports it enabled,
            // and its content comes from the replay viewer.
            if (replayCoreHandler.isOpenMarquee()) {
                mMarqueeView = (MarqueeView) findViewById(R.id.marquee_view);
                mMarqueeView.setVisibility(VISIBLE);
                setMarquee(DWLiveReplay.getInstance().getViewer().getMarquee());
            }
            // The title is taken from the record info when it is already there; updateRoomTitle
            // can set it later.
            BaseRecordInfo baseRecordInfo = replayCoreHandler.getBaseRecordInfo();
            if (baseRecordInfo != null) {
                mTitle.setText(baseRecordInfo.getTitle());
            }
        } else if (VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            //下载课程
            DWLocalReplayCoreHandler localReplayCoreHandler = DWLocalReplayCoreHandler.getInstance();
            if (localReplayCoreHandler == null) {
                return;
            }
            localReplayCoreHandler.setLocalDwReplayRoomListener(this);
        } else if (BJY_VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)
                || BJY_VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            if (videoPlayer != null) {
                videoPlayer.addOnPlayerStatusChangeListener(new OnPlayerStatusChangeListener() {
                    @Override
                    public void onStatusChange(PlayerStatus status) {
                        // Maps BJY states onto the same callbacks the CC backends use, so
                        // progress, completion and errors share one code path.
                        if (status == PlayerStatus.STATE_INITIALIZED) {
                            //初始化完成
                            QHLog.i(TAG, "BJY====STATE_INITIALIZED");
                            mPbLoading.setVisibility(VISIBLE);
                        } else if (status == PlayerStatus.STATE_PREPARED) {
                            mPbLoading.setVisibility(GONE);
                            QHLog.i(TAG, "BJY====STATE_PREPARED");
                            videoPrepared();
                            // getDuration turns BJY's seconds into milliseconds here, e.g. 125 s
                            // becomes 125000 ms, the unit showVideoDuration expects.
                            showVideoDuration(getDuration());
                        } else if (status == PlayerStatus.STATE_PLAYBACK_COMPLETED) {
                            //播放完成
                            onPlayComplete();
                        } else if (status == PlayerStatus.STATE_STARTED) {
                            //播放器开始播放
                            QHLog.i(TAG, "BJY====STATE_STARTED");
                        } else if (status == PlayerStatus.STATE_ERROR) {
                            // Both a status of STATE_ERROR and the separate error listener lead to
                            // the same failure screen.
                            onPlayError(-1);
                        }
                    }
                });
                videoPlayer.addOnPlayerErrorListener(new OnPlayerErrorListener() {
                    @Override
                    public void onError(LPError e) {
                        QHLog.i(TAG, "BJY====playerError:" + e.getMessage());
                        onPlayError(-1);
                    }
                });
            }
        }
    }

    /**
     * Restarts the current backend after an error or completion, then reapplies localSpeed through
     * setSpeed so the label and the player agree again.
     */
    @Override
    protected void playRetry(boolean is) {
        if (VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)) {
            DWReplayCoreHandler replayCoreHandler = DWReplayCoreHandler.getInstance();
            if (replayCoreHandler != null) {
                // Resumes from the seek bar's position, which onPlayComplete sets to 0; the flag
                // is passed only to the CC handler.
                replayCoreHandler.retryReplay(mReplayRoundSeeks.getProgress(), is);
            }
        } else if (BJY_VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)
                || BJY_VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            if (videoPlayer != null) {
                // Read before rePlay, which may reset it. The value is in BJY's own seconds, the
                // same unit seek takes, so 95 goes back in as 95.
                int time = videoPlayer.getCurrentPosition();

                videoPlayer.rePlay();

                // After completion the seek is skipped, so playback restarts from 0.
                if (!isPlayComplete) {
                    videoPlayer.seek(time);
                }
            }
        } else if (VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            DWLocalReplayCoreHandler localReplayCoreHandler = DWLocalReplayCoreHandler.getInstance();
            if (localReplayCoreHandler != null) {
                // Uses the seek bar position, as the CC path does; the downloaded handler takes no
                // flag.
                localReplayCoreHandler.retryReplay(mReplayRoundSeeks.getProgress());
            }
        }
        setSpeed(localSpeed);
    }

    @Override
    protected void playChangeState() {
        if (VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)) {
            // 暂停/开始播放
            DWReplayCoreHandler replayCoreHandler = DWReplayCoreHandler.getInstance();
            if (replayCoreHandler == null || replayCoreHandler.getPlayer() == null) {
                return;
            }
            if (mPlayIcon.isSelected()) {
                replayCoreHandler.pause();
            } else {
                replayCoreHandler.start();
            }
        } else if (BJY_VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)
                || BJY_VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            if (videoPlayer == null) {
                return;
            }
            if (mPlayIcon.isSelected()) {
                videoPlayer.pause();
            } else {
                videoPlayer.play();
            }
        } else if (VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            DWLocalReplayCoreHandler localReplayCoreHandler = DWLocalReplayCoreHandler.getInstance();
            if (localReplayCoreHandler == null || localReplayCoreHandler.getPlayer() == null) {
                return;
            }

            // Checks the handler's player but pauses and starts through the DWLiveLocalReplay
            // singleton.
            if (mPlayIcon.isSelected()) {
                DWLiveLocalReplay.getInstance().pause();
            } else {
                DWLiveLocalReplay.getInstance().start();
            }
        }

        // The icon flips only after the backend call, so it follows the state that was just
        // requested.
        if (mPlayIcon.isSelected()) {
            mPlayIcon.setSelected(false);
        } else {
            mPlayIcon.setSelected(true);
        }
    }

    @Override
    protected void playSetSpeed(float speed) {
        if (VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)) {
            DWLiveReplay.getInstance().setSpeed(speed);
        } else if (BJY_VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)
                || BJY_VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            if (videoPlayer != null) {
                videoPlayer.setPlayRate(speed);
            }
        } else if (VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            DWLocalReplayCoreHandler.getInstance().getPlayer().setSpeed(speed);
        }
    }

    /**
     * Applies the speed to the current backend and records it. Both the retry path and the speed
     * cycling go through here, so the label, e.g. "1.2X" for 1.2f, always follows the last value
     * set.
     */
    public void setSpeed(float value) {
        if (VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)) {
            DWLiveReplay.getInstance().setSpeed(value);
        } else if (BJY_VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)
                || BJY_VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            if (videoPlayer != null) {
                videoPlayer.setPlayRate(value);
            }
        } else if (VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            DWLocalReplayCoreHandler.getInstance().getPlayer().setSpeed(value);
        }
        localSpeed = value;
        mReplaySpeed.setText(value + "X");
    }

    /**
     * Reads the current speed from the backend and steps to the next one in the cycle 0.8, 1, 1.2,
     * 1.5, 2 and back to 0.8.
     */
    @Override
    protected void playChangeSpeed() {
        float speed = 0;

        if (VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)) {
            speed = DWLiveReplay.getInstance().getSpeed();
        } else if (BJY_VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)
                || BJY_VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            if (videoPlayer != null) {
                speed = videoPlayer.getPlayRate();
            }
        } else if (VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            // The argument passed to getSpeed is kept exactly as the downloaded player's API is
            // called here.
            speed = DWLocalReplayCoreHandler.getInstance().getPlayer().getSpeed(1);
        }

        // Exact float comparison works because each value is built with the same float arithmetic
        // that setSpeed stored. Any other reading, including 0 when the BJY player is null, resets
        // to 1; from 1.5 the next step is 2.
        if (speed == 1 - 0.2f) {
            setSpeed(1);
        } else if (speed == 1) {
            setSpeed(1 + 0.2f);
        } else if (speed == 1 + 0.2f) {
            setSpeed(1 + 0.5f);
        } else if (speed == 1 + 0.5f) {
            setSpeed(2);
        } else if (speed == 2) {
            setSpeed(1 - 0.2f);
        } else {
            setSpeed(1);
        }
    }

    @Override
    protected void showPlaySpeed(boolean isPlayPage) {
        // Opens the speed panel with the stored speed preselected; the panel reports a choice back
        // through onSpeedChange.
        rightView.showSpeedRight(localSpeed, isPlayPage);
    }

    @Override
    protected void seekTo(int time) {
        if (VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)) {
            DWReplayCoreHandler replayCoreHandler = DWReplayCoreHandler.getInstance();
            if (replayCoreHandler.getPlayer() == null) {
                return;
            }
            replayCoreHandler.getPlayer().seekTo(time);
        } else if (BJY_VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)
                || BJY_VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            videoPlayer.seek(time / 1000);
        } else if (VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            DWLocalReplayCoreHandler replayCoreHandler = DWLocalReplayCoreHandler.getInstance();
            if (replayCoreHandler.getPlayer() == null) {
                return;
            }
            replayCoreHandler.getPlayer().seekTo(time);
        }
    }

    @Override
    protected long getDuration() {
        if (VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)) {
            DWReplayCoreHandler replayCoreHandler = DWReplayCoreHandler.getInstance();
            if (replayCoreHandler.getPlayer() == null) {
                return 0;
            }
            return replayCoreHandler.getPlayer().getDuration();
        } else if (BJY_VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)
                || BJY_VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            if (videoPlayer == null) {
                return 0;
            }
            return videoPlayer.getDuration() * 1000;
        } else if (VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            DWLocalReplayCoreHandler replayCoreHandler = DWLocalReplayCoreHandler.getInstance();
            if (replayCoreHandler.getPlayer() == null) {
                return 0;
            }
            return replayCoreHandler.getPlayer().getDuration();
        }
        return 0;
    }

    @Override
    protected long getCurrentPosition() {
        if (VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)) {
            DWReplayCoreHandler replayCoreHandler = DWReplayCoreHandler.getInstance();
            if (replayCoreHandler.getPlayer() == null) {
                return 0;
            }
            return replayCoreHandler.getPlayer().getCurrentPosition();
        } else if (BJY_VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)
                || BJY_VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            if (videoPlayer == null) {
                return 0;
            }
            return videoPlayer.getCurrentPosition() * 1000;
        } else if (VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            DWLocalReplayCoreHandler replayCoreHandler = DWLocalReplayCoreHandler.getInstance();
            if (replayCoreHandler == null) {
                return 0;
            }
            if (replayCoreHandler.getPlayer() == null) {
                return 0;
            }
            return replayCoreHandler.getPlayer().getCurrentPosition();
        }
        return 0;
    }

    @Override
    protected boolean isPlaying() {
        if (VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)) {
            DWReplayCoreHandler replayCoreHandler = DWReplayCoreHandler.getInstance();
            if (replayCoreHandler.getPlayer() == null) {
                return false;
            }
            return replayCoreHandler.getPlayer().isPlaying();
        } else if (BJY_VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)
                || BJY_VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            if (videoPlayer != null) {
                return videoPlayer.isPlaying();
            }
        } else if (VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            DWLocalReplayCoreHandler replayCoreHandler = DWLocalReplayCoreHandler.getInstance();
            if (replayCoreHandler.getPlayer() == null) {
                return false;
            }
            return replayCoreHandler.getPlayer().isPlaying();
        }
        return false;
    }

    @Override
    protected DWReplayPlayer getPlayer() {
        if (VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)) {
            DWReplayCoreHandler replayCoreHandler = DWReplayCoreHandler.getInstance();
            if (replayCoreHandler == null) {
                return null;
            }
            return replayCoreHandler.getPlayer();
        } else if (BJY_VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)
                || BJY_VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
        } else if (VIDEO_PLAYER_TYPE_REPLAY_OFFLINE.equals(currentType)) {
            DWLocalReplayCoreHandler replayCoreHandler = DWLocalReplayCoreHandler.getInstance();
            if (replayCoreHandler == null) {
                return null;
            }

            return replayCoreHandler.getPlayer();
        }
        return null;
    }

    @Override
    protected int getDocumentDisplayMode() {

        if (VIDEO_PLAYER_TYPE_REPLAY.equals(currentType)) {
            DWReplayCoreHandler replayCoreHandler = DWReplayCoreHandler.getInstance();

            if (replayCoreHandler != null) {
                return replayCoreHandler.getDocumentDisplayMode();
            }
        }

        return 1;
    }

    /** Video in the main area (true) or the document; the switch button flips it. */
    private boolean isVideoMain = true;

    public boolean isVideoMain() {
        return isVideoMain;
    }

    /** Set while the floating window is closed: the switch button then opens it again. */
    private boolean isFloatClosed = false;

    /** The document's scale type (0 fits the window), stepped by the scale button. */
    private int docScaleType = 0;

    /**
     * Button labels indexed by docScaleType. The array length sets the cycle, so the index runs 0,
     * 1, 2 and back to 0.
     */
    private static final int[] DOC_SCALE_TEXTS = {R.string.tv_replay_doc_scale, R.string.replay_doc_scale_fill,
            R.string.replay_doc_scale_crop};

    /**
     * True when the floating window closed: the switch button offers to open the view that was in it;
     * false: it shows which view it brings to the main area next.
     */
    public void setSwitchText(boolean isFloatClosed) {
        // Stores the flag so the next switch click knows whether to reopen the floating window or
        // swap. For example, video in the main area with the window closed gives replay_open_doc.
        this.isFloatClosed = isFloatClosed;
        int text = isVideoMain ? (isFloatClosed ? R.string.replay_open_doc : R.string.tv_replay_switch)
                : (isFloatClosed ? R.string.replay_open_video : R.string.replay_switch_video);
        ((TextView) findViewById(R.id.tv_replay_switch)).setText(text);
    }

    /** The player shows a document: its switch and scale buttons show; the video is in the main area or not. */
    public void setDocVisible(boolean isVideoMain) {
        // Resets the closed-window state, because a new document means both views are showing
        // again.
        this.isVideoMain = isVideoMain;
        setSwitchText(false);
        findViewById(R.id.tv_replay_switch).setVisibility(VISIBLE);
        findViewById(R.id.tv_replay_doc_scale).setVisibility(VISIBLE);
    }

    public void setDownLoadVisible(boolean visible) {
        findViewById(R.id.tv_replay_download).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVideoNoteListVisible(boolean visible) {
        findViewById(R.id.tv_replay_note_list).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVideoMarkListVisible(boolean visible) {
        findViewById(R.id.tv_replay_mark_list).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAiStudentAssistance(boolean visible) {
        findViewById(R.id.tv_replay_ai).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSetShowSubtitles(boolean visible) {
        findViewById(R.id.tv_replay_subtitle).setVisibility(visible ? VISIBLE : GONE);
    }

    /** The knowledge point at the play position ("" when none). */
    public void setKnowledgePoints(String text) {
        mTvReplayTimeMineKnowledgePoints.setText(text);
    }

    /** Subtitles follow the user's choice (on unless turned off), kept across videos. */
    public void initSubtitle(String videoId) {
        // Reads the same preference key that the subtitle button writes in wireTopButtons, so the
        // button state and the listener start from the stored choice.
        boolean isShow = SpAppUtils.getBoolean("sp_video_subtitle", true);
        findViewById(R.id.tv_replay_subtitle).setSelected(isShow);
        if (replayRoomStatusListener != null) {
            replayRoomStatusListener.isVideoSubtitle(isShow);
        }
    }

    /** Pauses a playing video the way the play button does. */
    public void pausePlayerStatus() {
        // Checks isPlaying on the current backend first, so a paused or missing player is left
        // alone.
        if (isPlaying()) {
            changePlayerStatus();
        }
    }

    /** The lock, the recommended courses and the chat column's button only serve full screen (landscape). */
    public void onSetConfig(int orientation) {
        // Portrait hides these views, and the listener is told about the full-screen state too.
        boolean isFull = orientation == Configuration.ORIENTATION_LANDSCAPE;
        mLockView.setVisibility(isFull ? VISIBLE : GONE);
        findViewById(R.id.tv_replay_recommend_course).setVisibility(isFull ? VISIBLE : GONE);
        findViewById(R.id.tv_replay_land_chat).setVisibility(isFull ? VISIBLE : GONE);
        // Full screen opens with the chat column showing.
        findViewById(R.id.tv_replay_land_chat).setSelected(isFull);
        if (replayRoomStatusListener != null) {
            replayRoomStatusListener.setLiveFullScreen(isFull);
        }
    }

    /**
     * One shared click listener serves all fifteen buttons and dispatches by view id. Each id in
     * the array must exist in the layout, because findViewById's result is used without a check.
     */
    private void wireTopButtons() {
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickInjector.viewOnClick(this, v);
                // Without a status listener every click is dropped, including the toggles, so
                // their selected state and stored values stay unchanged.
                if (replayRoomStatusListener == null) {
                    return;
                }
                int id = v.getId();
                if (id == R.id.tv_replay_switch) {
                    // With the floating window closed, the click only reopens it and does not swap
                    // views; otherwise the main view flips and the listener gets the new side.
                    if (isFloatClosed) {
                        setSwitchText(false);
                        replayRoomStatusListener.openVideoDoc();
                    } else {
                        isVideoMain = !isVideoMain;
                        setSwitchText(false);
                        replayRoomStatusListener.switchVideoDoc(isVideoMain);
                    }
                } else if (id == R.id.tv_replay_doc_scale) {
                    // Steps through the scale types, e.g. from 2 it wraps with (2+1)%3=0 back to
                    // the fit label, and sends the new index.
                    docScaleType = (docScaleType + 1) % DOC_SCALE_TEXTS.length;
                    ((TextView) v).setText(DOC_SCALE_TEXTS[docScaleType]);
                    replayRoomStatusListener.onClickDocScaleType(docScaleType);
                } else if (id == R.id.tv_replay_land_chat) {
                    // The button's selected state holds the chat column's visibility; onSetConfig
                    // selects it when entering landscape, so the first tap hides the chat.
                    boolean isShow = !v.isSelected();
                    v.setSelected(isShow);
                    replayRoomStatusListener.landShowChat(isShow);
                } else if (id == R.id.tv_replay_mark) {
                    replayRoomStatusListener.onMarkInsert();
                } else if (id == R.id.tv_replay_share) {
                    replayRoomStatusListener.replayShare();
                } else if (id == R.id.tv_replay_more) {
                    replayRoomStatusListener.more();
                } else if (id == R.id.tv_replay_recommend_course) {
                    replayRoomStatusListener.recommendCourse();
                } else if (id == R.id.tv_replay_fast_rewind) {
                    replayRoomStatusListener.onReplayFastRewind();
                } else if (id == R.id.tv_replay_fast_forward) {
                    replayRoomStatusListener.onReplayFastForward();
                } else if (id == R.id.tv_replay_evaluate) {
                    replayRoomStatusListener.onVideoEvaluate();
                } else if (id == R.id.tv_replay_subtitle) {
                    // The new choice is saved before the button and the listener are updated, so
                    // initSubtitle reads the same value the next time.
                    boolean isShow = !v.isSelected();
                    SpAppUtils.putBoolean("sp_video_subtitle", isShow);
                    v.setSelected(isShow);
                    replayRoomStatusListener.isVideoSubtitle(isShow);
                } else if (id == R.id.tv_replay_ai) {
                    replayRoomStatusListener.onAiStudentAssistance();
                } else if (id == R.id.tv_replay_note_list) {
                    replayRoomStatusListener.onNoteList();
                } else if (id == R.id.tv_replay_mark_list) {
                    replayRoomStatusListener.onVideoMarkList();
                } else if (id == R.id.tv_replay_download) {
                    replayRoomStatusListener.downLoad();
                }
            }
        };
        for (int id : new int[]{R.id.tv_replay_switch, R.id.tv_replay_subtitle, R.id.tv_replay_ai,
                R.id.tv_replay_note_list, R.id.tv_replay_mark_list, R.id.tv_replay_download,
                R.id.tv_replay_doc_scale, R.id.tv_replay_land_chat, R.id.tv_replay_mark, R.id.tv_replay_share,
                R.id.tv_replay_more, R.id.tv_replay_recommend_course, R.id.tv_replay_fast_rewind,
                R.id.tv_replay_fast_forward, R.id.tv_replay_evaluate}) {
            findViewById(id).setOnClickListener(click);
        }
    }
}
