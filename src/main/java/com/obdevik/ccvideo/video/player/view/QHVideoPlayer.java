/*
 * A FrameLayout that hosts a video surface and a controller overlay, and tracks playback state and
 * screen mode as plain integers. The actual playback is delegated to the shared MainPlayController
 * singleton, and that singleton's listener callbacks drive the state changes. The state values are
 * 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 buffering while playing, 6 buffering
 * while paused, 7 completed and -1 error. Each change is pushed to the controller through
 * onPlayStateChanged. The mode values are 10 normal, 11 full screen and 12 tiny window, and
 * changing mode moves the inner container between this view and the activity's content root.
 * setController must be called before start, prepared or playNewVideo, because those paths call
 * the controller without a null check.
 */
package com.obdevik.ccvideo.video.player.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdevik.audio.controller.IBasePlayListener;
import com.obdevik.audio.controller.cc.MainPlayController;
import com.obdevik.ccvideo.video.player.controller.QHVideoPlayerController;
import com.obdevik.ccvideo.video.player.controller.QHVideoPlayerManager;
import com.obdevik.ccvideo.video.player.listener.IQHVideoPlayer;
import com.obdevik.ccvideo.video.player.util.QHVideoUtil;
import com.obdevik.common.base.BaseApplication;
import com.obdevik.common.utils.ScreenUtil;
import com.obdevik.common.utils.ThreadUtils;
import com.qh.tool.log.QHLog;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放器view+状态管理
 */
public class QHVideoPlayer extends FrameLayout implements IQHVideoPlayer {
    /**
     * Prefix for every log line written by this class, so its messages can be filtered together.
     */
    public static String QH_VIDEO_PLAYER_TAG = "QH_VIDEO_PLAYER_TAG:";
    private Context mContext;

    /**
     * Stays null until the first start or prepared call and is nulled again by releasePlayer, so
     * the volume getters return 0 while it is null.
     */
    private AudioManager mAudioManager;

    /**
     * Black full-size child that holds the texture view and the controller; it is this view, not
     * the player itself, that is moved when entering full screen or the tiny window.
     */
    private FrameLayout mContainer;
    /**
     * The overlay that receives every state and mode change; it is replaced through setController.
     */
    private QHVideoPlayerController mController;

    private View mEmptyView;

    /**
     * 播放类型
     */
    private int mPlayerType = 111;
    /**
     * 播放器的各种状态
     */
    private int mCurrentState = 0;
    /**
     * 播放器模式
     */
    private int mCurrentMode = 10;


    /**
     * Created once and reused across restarts; it is also the surface handed to initCCPlay.
     */
    private QHTextureView mTextureView;

    /**
     * Source identifiers passed to initCCPlay on the next open; changing them has no effect until
     * the player is opened again.
     */
    private String mVideoId;

    private String mVerificationCode;

    /**
     * Updated only by the onBufferingUpdate callback, so it reads 0 until the engine reports
     * progress.
     */
    private int mBufferPercentage;
    /**
     * Pending start offset applied once in onPrepared and then cleared back to 0; a value of 0
     * means no seek.
     */
    private long skipToPosition;
    /**
     * Forwarded to the engine on open and on playNewVideo; while true, getHeightDefinition reports
     * -1 instead of asking the engine.
     */
    private Boolean isAudioPlay = false;

    /**
     * Code-only construction; it delegates so that both paths build the container.
     */
    public QHVideoPlayer(Context context) {
        this(context, null);
    }

    public QHVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The container must exist before setController or start runs, because both add children
        // to it.
        initLayer();
    }

    /**
     * 初始化Layer容器
     */
    private void initLayer() {
        // Uses the constructor's context, which later full-screen code also scans to find the
        // hosting activity.
        mContainer = new FrameLayout(mContext);
        mContainer.setBackgroundColor(Color.BLACK);
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(mContainer, lp);
    }

    /**
     * 设置视频ID和验证码
     */
    @Override
    public void setCCVideoData(String videoId, String verificationCode) {
        // Only stores the values; they are read the next time openMediaPlayer runs.
        mVideoId = videoId;
        mVerificationCode = verificationCode;
    }


    public void setAudioPlay(Boolean audioPlay) {
        isAudioPlay = audioPlay;
    }

    public Boolean getAudioPlay() {
        return isAudioPlay;
    }

    /**
     * 设置控制器
     */
    public void setController(QHVideoPlayerController controller) {
        // Detaches any previous controller first so that two overlays never stack on the
        // container.
        mContainer.removeView(mController);
        mController = controller;
        // Resets the new controller before linking it, so it starts from a clean UI even if it was
        // used with another player.
        mController.reset();
        // Gives the controller a back reference so its buttons can call start, pause, seekTo and
        // the mode methods here.
        mController.setVideoPlayer(this);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Added after the texture view, which addTextureView always inserts at index 0, so the
        // controller stays on top.
        mContainer.addView(mController, params);
    }

    public void setPlayerType(int mPlayerType) {
        this.mPlayerType = mPlayerType;
    }

    public void setCurrentMode(int mCurrentMode) {
        this.mCurrentMode = mCurrentMode;
    }

    public long getSkipToPosition() { return skipToPosition; }

    public void setSkipToPosition(long skipToPosition) {
        this.skipToPosition = skipToPosition;
    }

    @Override
    public void setSpeed(float speed) {
        // Speed and definition calls go straight to the shared engine and do not touch this view's
        // state fields.
        MainPlayController.INSTANCE.setSpeed(speed);
    }

    @Override
    public void setDefinition(Context context, int definition) {
        MainPlayController.INSTANCE.setDefinition(context, definition);
    }

    @Override
    public Map<String, Integer> getDefinitions() {
        return MainPlayController.INSTANCE.getDefinitions();
    }

    @Override
    public Map<String, Integer> getCurrentDefinition() {
        return MainPlayController.INSTANCE.getCurrentDefinition();
    }

    @Override
    public int getHeightDefinition() {
        // Audio-only playback has no video definitions, so -1 is returned without querying the
        // engine.
        if (isAudioPlay){
            return -1;
        }
        return MainPlayController.INSTANCE.getHeightDefinition();
    }

    @Override
    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * 开始播放
     */
    @Override
    public void start() {
        // A start is accepted only from idle (0); any other state just logs, so a second call
        // while playing cannot reopen the engine.
        if (mCurrentState == 0) {
            // Registers this view as the current player before opening, so the manager can reach
            // it later.
            QHVideoPlayerManager.instance().setCurrentQhVideoPlayer(this);
            initAudioManager();
            initMediaPlayer();
            initTextureView();
            addTextureView();
            // autoPlay is true here; onPrepared also calls start on the engine once preparation
            // finishes.
            openMediaPlayer(true);
        } else {
            QHLog.d(QH_VIDEO_PLAYER_TAG + "VideoPlayer只有在mCurrentState == STATE_IDLE时才能调用start方法.");
        }
    }

    /**
     * Same setup as start, but with no idle check and with autoPlay false, and the surface is
     * attached only after the engine has been opened.
     */
    public void prepared() {
        QHVideoPlayerManager.instance().setCurrentQhVideoPlayer(this);
        initAudioManager();
        initMediaPlayer();
        initTextureView();
        openMediaPlayer(false);
        addTextureView();
    }

    public void playNewVideo(String videoId, String verificationCode) {
        // Marks the player as preparing and notifies the controller before asking the engine to
        // switch sources; the later callbacks then move the state on as usual.
        mCurrentState = 1;
        mController.onPlayStateChanged(mCurrentState);
        MainPlayController.INSTANCE.playNewVideo(videoId, verificationCode,isAudioPlay);
    }

    @Override
    public void start(long skipToPosition) {
        // Stored before start so that onPrepared can seek there; if start is refused because the
        // state is not idle, the value stays pending.
        this.skipToPosition = skipToPosition;
        start();
    }

    @Override
    public void restart() {
        // Resuming from paused (4) returns to playing (3), and from buffering-paused (6) it
        // returns to buffering-playing (5), so buffering is still shown until
        // MEDIA_INFO_BUFFERING_END arrives.
        if (mCurrentState == 4) {
            MainPlayController.INSTANCE.start();
            mContainer.setKeepScreenOn(true);
            mCurrentState = 3;
            mController.onPlayStateChanged(mCurrentState);
            QHLog.d(QH_VIDEO_PLAYER_TAG + "STATE_PLAYING");
        } else if (mCurrentState == 6) {
            MainPlayController.INSTANCE.start();
            mContainer.setKeepScreenOn(true);
            mCurrentState = 5;
            mController.onPlayStateChanged(mCurrentState);
            QHLog.d(QH_VIDEO_PLAYER_TAG + "STATE_BUFFERING_PLAYING");
        } else if (mCurrentState == 7) {
            MainPlayController.INSTANCE.seekTo(0L);
            MainPlayController.INSTANCE.start();
        } else if (mCurrentState == -1) {
            // From error (-1) the engine is reset and fully reopened with autoPlay, which sets the
            // state to preparing again or back to error.
            MainPlayController.INSTANCE.reset();
            openMediaPlayer(true);
        } else {
            QHLog.d(QH_VIDEO_PLAYER_TAG + "VideoPlayer在mCurrentState == " + mCurrentState + "时不能调用restart()方法.");
        }
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        // Moves to paused (4) whatever the current state, and turns off keep-screen-on so the
        // display may sleep.
        MainPlayController.INSTANCE.pause();
        mCurrentState = 4;
        mContainer.setKeepScreenOn(false);
        if (mController != null) {
            mController.onPlayStateChanged(mCurrentState);
        }
        QHLog.d(QH_VIDEO_PLAYER_TAG + "STATE_PAUSED");
    }


    /**
     * seek to
     */
    @Override
    public void seekTo(long time) {
        MainPlayController.INSTANCE.seekTo(time);
    }


    /**
     * 设置音量
     */
    @Override
    public void setVolume(int v) {
        if (mAudioManager != null) {
            // A flags value of 0 changes the music stream volume without showing the system volume
            // UI.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
        }
    }


    @Override
    public boolean isIdle() {
        return mCurrentState == 0;
    }

    @Override
    public boolean isPreparing() {
        return mCurrentState == 1;
    }

    @Override
    public boolean isPrepared() {
        return mCurrentState == 2;
    }

    @Override
    public boolean isBufferingPlaying() {
        return mCurrentState == 5;
    }

    @Override
    public boolean isBufferingPaused() {
        return mCurrentState == 6;
    }

    @Override
    public boolean isPlaying() {
        return mCurrentState == 3;
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == 4;
    }

    @Override
    public boolean isError() {
        return mCurrentState == -1;
    }

    @Override
    public boolean isCompleted() {
        return mCurrentState == 7;
    }

    @Override
    public boolean isFullScreen() {
        return mCurrentMode == 11;
    }

    @Override
    public boolean isTinyWindow() {
        return mCurrentMode == 12;
    }

    @Override
    public boolean isNormal() {
        return mCurrentMode == 10;
    }

    /**
     * 获取最大音量
     */
    @Override
    public int getMaxVolume() {
        // Both volume getters return 0 when no AudioManager exists yet, that is, before start or
        // after release.
        if (mAudioManager != null) {
            return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    /**
     * 获取当前音量
     */
    @Override
    public int getVolume() {
        if (mAudioManager != null) {
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }


    /**
     * 静音
     */
    @Override
    public void muteAudio() {
        if (mAudioManager != null){
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        }
    }

    /**
     * 取消静音
     */
    @Override
    public void unMuteAudio() {
        if (mAudioManager == null) {
            return;
        }
        // If the stream is already at 0, unmuting alone would leave it silent, so the volume is
        // set to half of the maximum instead; for example, a maximum of 15 gives 15 / 2 = 7.
        if (getVolume() == 0) {
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume / 2, 0);
        } else {
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        }
    }

    /**
     * 获取总时长
     */
    @Override
    public long getDuration() {
        // Duration and position come from the engine, not from this view, so they reflect its
        // units and state.
        return MainPlayController.INSTANCE.getDuration();
    }

    /**
     * 获取当前播放的位置
     */
    @Override
    public long getCurrentPosition() {
        return MainPlayController.INSTANCE.getCurrentPosition();
    }

    @Override
    public void reset() {
        MainPlayController.INSTANCE.reset();
    }

    /**
     * 获取缓冲百分比
     */
    @Override
    public int getBufferPercentage() {
        // Returns the last value cached by the listener, not a fresh query to the engine.
        return mBufferPercentage;
    }

    @Override
    public float getSpeed(float speed) {
        // The speed argument is passed through to the engine unchanged.
        return MainPlayController.INSTANCE.getSpeed(speed);
    }

    @Override
    public long getTcpSpeed() {
        return MainPlayController.INSTANCE.getTcpSpeed();
    }

    private void initAudioManager() {
        if (mAudioManager == null) {
            // Acquired lazily and requests permanent focus on the music stream with no focus
            // listener; releasePlayer abandons it and clears the field, so the next start requests
            // focus again.
            mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void initTextureView() {
        if (mTextureView == null) {
            mTextureView = new QHTextureView(mContext);
        }
    }

    private void addTextureView() {
        // A view can have only one parent, so the surface is detached before being re-added; this
        // lets start and prepared run repeatedly without an IllegalStateException.
        mContainer.removeView(mTextureView);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        // Index 0 keeps the video surface underneath the controller overlay, and Gravity.CENTER
        // centres it when it is resized to the video's aspect.
        mContainer.addView(mTextureView, 0, params);
    }

    private void initMediaPlayer() {
    }

    private void openMediaPlayer(boolean autoPlay) {
        // Keep-screen-on is set before the engine is touched, so it is already on if opening
        // fails; the error path leaves it set.
        mContainer.setKeepScreenOn(true);
        try {
            //播放视频
            MainPlayController.INSTANCE.initCCPlay(mTextureView,mVideoId, mVerificationCode,isAudioPlay, autoPlay);
            // A new listener replaces any earlier one on the shared engine each time the player is
            // opened, so callbacks always update this instance.
            MainPlayController.INSTANCE.setListener(new IBasePlayListener() {
                @Override
                public void onInit() {

                }

                @Override
                public void onBufferingUpdate(int percent) {
                    // Stores the percentage only; the controller reads it through
                    // getBufferPercentage.
                    mBufferPercentage = percent;
                }

                @Override
                public void onVideoSizeChanged(int videoWidth, int videoHeight) {
                    // Lets the texture view resize itself to the video's aspect ratio.
                    mTextureView.adaptVideoSize(videoWidth, videoHeight);
                }

                @Override
                public void onInfo(int what, int extra) {
                    // The first rendered frame is treated as the start of playback, so the state
                    // moves to playing (3) here rather than in onPrepared.
                    if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {//一般为第一帧
                        mCurrentState = 3;
                        mController.onPlayStateChanged(mCurrentState);
                        QHLog.d(QH_VIDEO_PLAYER_TAG + "onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START：STATE_PLAYING");
                    } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) { //开始缓冲、如果直播卡顿开始缓冲需要显示缓冲框
                        // A stall keeps the paused or playing meaning: a paused (4) or
                        // buffering-paused (6) player becomes 6, while any other state becomes 5.
                        if (mCurrentState == 4 || mCurrentState == 6) {
                            mCurrentState = 6;
                            QHLog.d(QH_VIDEO_PLAYER_TAG + "onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED");
                        } else {
                            mCurrentState = 5;
                            QHLog.d(QH_VIDEO_PLAYER_TAG + "onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING");
                        }
                        mController.onPlayStateChanged(mCurrentState);
                    } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) { //卡顿之后恢复播放状态
                        // The two checks run in sequence but do not chain, because after 5 becomes
                        // 3 the second check no longer matches; for example, 6 becomes 4 and the
                        // player stays paused.
                        if (mCurrentState == 5) {
                            mCurrentState = 3;
                            mController.onPlayStateChanged(mCurrentState);
                            QHLog.d(QH_VIDEO_PLAYER_TAG + "onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING");
                        }
                        if (mCurrentState == 6) {
                            mCurrentState = 4;
                            mController.onPlayStateChanged(mCurrentState);
                            QHLog.d(QH_VIDEO_PLAYER_TAG + "onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED");
                        }
                    } else if (what == 10001) {
                        if (mTextureView != null) {
                            mTextureView.setRotation(extra);
                            QHLog.d(QH_VIDEO_PLAYER_TAG + "视频旋转角度：" + extra);
                        }
                    } else if (what == 801) {
                        QHLog.d(QH_VIDEO_PLAYER_TAG + "视频不能seekTo，为直播视频");
                    } else {
                        QHLog.d(QH_VIDEO_PLAYER_TAG + "onInfo ——> what：" + what);
                    }
                }

                @Override
                public void onPrepared() {
                    // The prepared state (2) is reported before start is called, and the move to
                    // playing waits for the rendering-start info.
                    mCurrentState = 2;
                    mController.onPlayStateChanged(mCurrentState);
                    QHLog.d(QH_VIDEO_PLAYER_TAG + "onPrepared ——> STATE_PREPARED");

                    // Playback always starts here, even when the player was opened with autoPlay
                    // false.
                    MainPlayController.INSTANCE.start();

                    // Example: after start(30000), the engine starts and then seeks to 30000, and
                    // the field is cleared so a later prepare does not jump again.
                    if (skipToPosition != 0) {
                        QHLog.d(QH_VIDEO_PLAYER_TAG + "onPrepared ——> skipToPosition:" + skipToPosition);
                        MainPlayController.INSTANCE.seekTo(Integer.parseInt(skipToPosition + ""));
                        skipToPosition = 0;
                    }
                }

                @Override
                public void onPlayError(String errorMessage) {
                    // The error and completion callbacks post their work to the UI thread, because
                    // the controller updates views there.
                    ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCurrentState = -1;
                            mController.onPlayStateChanged(mCurrentState,errorMessage);
                        }
                    });
                }

                @Override
                public void onCompletion() {
                    ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCurrentState = 7;
                            mController.onPlayStateChanged(mCurrentState);
                            QHLog.d(QH_VIDEO_PLAYER_TAG + "onCompletion ——> STATE_COMPLETED");
                            // Keep-screen-on is switched on when the player is opened and switched
                            // off here when playback completes, and also on pause and release.
                            mContainer.setKeepScreenOn(false);
                        }
                    });

                }
            });
            // The preparing state is set only after initCCPlay and setListener return. If either
            // throws, the state moves to error (-1) and the controller is told.
            mCurrentState = 1;
            mController.onPlayStateChanged(mCurrentState);
            QHLog.d(QH_VIDEO_PLAYER_TAG + "STATE_PREPARING");
        } catch (Exception e) {
            e.printStackTrace();
            QHLog.e(QH_VIDEO_PLAYER_TAG + "打开播放器发生错误", e);
            // Any exception from initCCPlay or setListener ends in the error state, and restart
            // can then reset and reopen from it.
            mCurrentState = -1;
            if (mController != null) {
                mController.onPlayStateChanged(mCurrentState);
            }
        }
    }

    /**
     * 进入全屏
     */
    @Override
    public void enterFullScreen() {
        // Calling this while already full screen is a no-op, so the container is not moved twice.
        if (mCurrentMode == 11) return;

        ScreenUtil.Companion.hideStatusBar(BaseApplication.Companion.currentActivity());
        // The orientation is forced to landscape on the activity that owns this view's context.
        QHVideoUtil.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup contentView = (ViewGroup) QHVideoUtil.scanForActivity(mContext).findViewById(android.R.id.content);
        // A view can have only one parent, so the container leaves its current parent before it is
        // added to the content root.
        ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Placing the container in the content root lets it cover the whole window whatever layout
        // holds this player.
        contentView.addView(mContainer, params);

        mCurrentMode = 11;
        mController.onPlayModeChanged(mCurrentMode);
        QHLog.d(QH_VIDEO_PLAYER_TAG + "MODE_FULL_SCREEN");
    }

    /**
     * 退出全屏
     */
    @Override
    public boolean exitFullScreen() {
        // Only full-screen mode is undone here; the return value tells the caller whether anything
        // changed.
        if (mCurrentMode == 11) {
            ScreenUtil.Companion.visibleStatusBar(BaseApplication.Companion.currentActivity());
            QHVideoUtil.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            ViewGroup contentView = (ViewGroup) QHVideoUtil.scanForActivity(mContext).findViewById(android.R.id.content);
            // The container goes back inside this player view at full size, restoring the normal
            // layout.
            contentView.removeView(mContainer);
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            this.addView(mContainer, params);

            mCurrentMode = 10;
            mController.onPlayModeChanged(mCurrentMode);
            QHLog.d(QH_VIDEO_PLAYER_TAG + "MODE_NORMAL");
            return true;
        }
        return false;
    }

    /**
     * 进入小窗口播放，小窗口播放的实现原理与全屏播放类似
     */
    @Override
    public void enterTinyWindow() {
        // Tiny mode, like full screen, detaches the container from whatever parent it has,
        // including the content root when full screen is active.
        if (mCurrentMode == 12) return;
        ((ViewGroup) mContainer.getParent()).removeView(mContainer);

        ViewGroup contentView = (ViewGroup) QHVideoUtil.scanForActivity(mContext).findViewById(android.R.id.content);
        // The window is 60% of the screen width with a 16:9 height; for example, a 1080-pixel
        // width gives 648 by 364, since 364.5 is truncated by the int cast.
        LayoutParams params = new LayoutParams(
                (int) (QHVideoUtil.getScreenWidth(mContext) * 0.6f),
                (int) (QHVideoUtil.getScreenWidth(mContext) * 0.6f * 9f / 16f));
        // Anchors the small window to the bottom end corner, 8 dp in from both edges.
        params.gravity = Gravity.BOTTOM | Gravity.END;

        params.rightMargin = QHVideoUtil.dp2px(mContext, 8f);
        params.bottomMargin = QHVideoUtil.dp2px(mContext, 8f);

        contentView.addView(mContainer, params);

        mCurrentMode = 12;
        mController.onPlayModeChanged(mCurrentMode);

        QHLog.d(QH_VIDEO_PLAYER_TAG + "MODE_TINY_WINDOW");
    }

    /**
     * 退出小窗口播放
     */
    @Override
    public boolean exitTinyWindow() {
        // Returns false and does nothing unless tiny-window mode is active.
        if (mCurrentMode == 12) {
            ViewGroup contentView = (ViewGroup) QHVideoUtil.scanForActivity(mContext).findViewById(android.R.id.content);
            contentView.removeView(mContainer);

            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            this.addView(mContainer, params);

            mCurrentMode = 10;
            mController.onPlayModeChanged(mCurrentMode);
            QHLog.d(QH_VIDEO_PLAYER_TAG + "MODE_NORMAL");
            return true;
        }
        return false;
    }


    /**
     * 释放播放器
     */
    @Override
    public void releasePlayer() {
        // Focus is abandoned and the manager cleared, so the next start requests focus again.
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
            mAudioManager = null;
        }
        // Releases the shared engine, and the state goes back to idle (0) so that start is
        // accepted again.
        MainPlayController.INSTANCE.release();
        mContainer.setKeepScreenOn(false);
        mCurrentState = 0;
    }

    /**
     * 释放播放器
     */
    @Override
    public void release() {
        // Wraps releasePlayer so that a failure during teardown is printed rather than thrown to
        // the caller.
        try {
            releasePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
