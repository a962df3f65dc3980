/*
 * Builds the overlay from replay_room_layout in initViews. init must come after it, because init
 * wires click, seek-bar and lock handlers onto those views and ends by calling playInit. Touch
 * gestures reach the layout from outside through actionDown, actionMove, actionUp and
 * actionCancel, and long presses through setDoubleSpeed and cancelDoubleSpeed. Drags and seek-bar
 * tracking pause the progress timer, and seekToProgress restarts it. The timer posts to a
 * main-looper Handler, so its view updates run on the UI thread.
 */
package com.obdevik.livemodule.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;
import com.bokecc.sdk.mobile.live.widget.MarqueeView;
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector;
import com.obdevik.ccvideo.R;
import com.obdevik.livemodule.replay.room.rightview.ReplayRightView;
import com.obdevik.livemodule.utils.TimeUtil;
import com.obdevik.livemodule.view.BaseRelativeLayout;
import com.obdevik.livemodule.view.RePlaySeekBar;

/**
 * The replay room's control layer laid over the video: title bar, play/seek/speed bar, tips page
 * (error or finished, with a retry button), lock, and the right-hand speed panel. It runs a one-second
 * timer that moves the seek bar while the video plays. Each player type plugs in through the abstract
 * play* / seekTo / getDuration / getCurrentPosition / isPlaying members.
 */
public abstract class BaseReplayRoomLayout extends BaseRelativeLayout {

    /**
     * The gap between progress ticks; the first tick after startTimerTask runs at once.
     */
    private static final long TIMER_PERIOD_MS = 1000;
    /**
     * The speed used while a long press lasts, whatever the speed button shows.
     */
    private static final float DOUBLE_SPEED = 2f;

    protected View mTopLayout;
    protected View mBottomLayout;
    protected View mTopRightLayout;
    public View mTipsLayout;
    protected TextView mTitle;
    protected TextView mTipsView;
    protected TextView mTryBtn;
    protected ImageView mPlayIcon;
    protected TextView mCurrentTime;
    protected TextView mDurationView;
    protected TextView mTvReplayTimeMaxTotalTime;
    protected TextView mTvReplayTimeMineKnowledgePoints;
    protected TextView mReplaySpeed;
    protected TextView mLandQuality;
    protected ImageView mLockView;
    protected ProgressBar mPbLoading;
    public RePlaySeekBar mReplayRoundSeeks;
    protected ReplayRightView rightView;
    /**
     * setMarquee only forwards the marquee while this is non-null.
     */
    protected MarqueeView mMarqueeView;

    /**
     * All three listeners are optional; each call site checks for null before calling.
     */
    protected ReplayRoomStatusListener replayRoomStatusListener;
    protected IReplayPlayStatusListener mIReplayPlayStatusListener;
    protected SeekListener mSeekListener;

    /** Set when the video played to its end; a retry then starts from the beginning. */
    protected boolean isPlayComplete = false;
    /** Cleared while the network is down (BJY types). */
    protected boolean isBjyNetWork = true;
    protected ReplayUrlInfo.SubtitleData subtitleData;

    /**
     * While true, show() keeps the bars hidden and the lock button stays selected.
     */
    private boolean isLock = false;

    /**
     * Bound to the main looper, so updateProgress touches views on the UI thread whichever thread
     * starts the timer.
     */
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Reposting after each run keeps the ticks going until removeCallbacks in
            // stopTimerTask or startTimerTask breaks the chain.
            timerHandler.postDelayed(this, TIMER_PERIOD_MS);
        }
    };

    // Horizontal drag seeking (landscape gestures).
    private float downX;
    /**
     * The seek-bar progress when the finger went down; actionCancel puts the thumb back here.
     */
    private int downProgress;
    /**
     * -1 means no drag has moved the thumb yet; any value of 0 or above is the position to seek to
     * when the finger lifts.
     */
    private int dragProgress = -1;

    // Long press plays at double speed until the finger lifts.
    private boolean isDoubleSpeed = false;
    /**
     * The speed to return to in cancelDoubleSpeed, read from the speed button in setDoubleSpeed.
     */
    private float speedBeforeDouble = 1f;

    public BaseReplayRoomLayout(Context context) {
        super(context);
    }

    public BaseReplayRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseReplayRoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        // attachToRoot true makes the inflated views children of this layout, so the findViewById
        // calls below find them.
        LayoutInflater.from(mContext).inflate(R.layout.replay_room_layout, this, true);
        mTopLayout = findViewById(R.id.rl_replay_top_layout);
        mBottomLayout = findViewById(R.id.ll_replay_bottom_layout);
        mTopRightLayout = findViewById(R.id.ll_replay_top_right_layout);
        mTipsLayout = findViewById(R.id.ll_replay_tips_layout);
        mTitle = findViewById(R.id.tv_replay_title);
        mTipsView = findViewById(R.id.tv_replay_tips);
        mTryBtn = findViewById(R.id.tv_replay_try);
        mPlayIcon = findViewById(R.id.iv_replay_play);
        mCurrentTime = findViewById(R.id.tv_replay_current_time);
        mDurationView = findViewById(R.id.tv_replay_duration);
        mTvReplayTimeMaxTotalTime = findViewById(R.id.tv_replay_time_max_total_time);
        mTvReplayTimeMineKnowledgePoints = findViewById(R.id.tv_replay_time_knowledge_points);
        mReplaySpeed = findViewById(R.id.tv_replay_speed);
        mLandQuality = findViewById(R.id.tv_replay_quality);
        mLockView = findViewById(R.id.iv_replay_lock);
        mPbLoading = findViewById(R.id.pb_replay_loading);
        mReplayRoundSeeks = findViewById(R.id.sb_replay_progress);
        rightView = findViewById(R.id.replay_right_view);
    }

    /** Wires the controls and starts the player type's set-up ({@link #playInit()}). */
    public void init(boolean isTablet) {
        mPlayIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to GrowingIO's auto-tracking before the handler does its own
                // work.
                ViewClickInjector.viewOnClick(this, v);
                changePlayerStatus();
            }
        });
        mTryBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickInjector.viewOnClick(this, v);
                // Hides the tips page and brings back the bars and the knowledge-point label
                // before the subclass retries; isPlayComplete tells it whether the last run
                // reached the end.
                mTipsLayout.setVisibility(GONE);
                mTopLayout.setVisibility(VISIBLE);
                mBottomLayout.setVisibility(VISIBLE);
                mTopRightLayout.setVisibility(VISIBLE);
                mTvReplayTimeMineKnowledgePoints.setVisibility(VISIBLE);
                playRetry(isPlayComplete);
            }
        });
        mReplaySpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickInjector.viewOnClick(this, v);
                // Landscape opens the speed panel; portrait steps to the next speed.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    showPlaySpeed(true);
                } else {
                    playChangeSpeed();
                }
            }
        });
        findViewById(R.id.iv_replay_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickInjector.viewOnClick(this, v);
                if (replayRoomStatusListener != null) {
                    replayRoomStatusListener.closeRoom();
                }
            }
        });
        findViewById(R.id.iv_replay_full_screen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickInjector.viewOnClick(this, v);
                if (replayRoomStatusListener != null) {
                    replayRoomStatusListener.fullScreen();
                }
            }
        });
        mLockView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickInjector.viewOnClick(this, v);
                // Each tap flips the lock: locking hides all three bars, and unlocking shows them
                // again without going through show().
                isLock = !isLock;
                mLockView.setSelected(isLock);
                int controls = isLock ? GONE : VISIBLE;
                mTopLayout.setVisibility(controls);
                mBottomLayout.setVisibility(controls);
                mTopRightLayout.setVisibility(controls);
                if (replayRoomStatusListener != null) {
                    replayRoomStatusListener.onLock(isLock);
                }
            }
        });
        mReplayRoundSeeks.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user rewrite the time label here; ticks from updateProgress
                // set the label themselves.
                if (fromUser) {
                    mCurrentTime.setText(TimeUtil.getFormatTime2(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the timer so ticks do not move the thumb away from the user's finger.
                stopTimerTask();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // seekToProgress seeks, tells mSeekListener and restarts the timer.
                seekToProgress(seekBar.getProgress());
                if (mIReplayPlayStatusListener != null) {
                    mIReplayPlayStatusListener.onCancelTrackingTouch();
                }
            }
        });
        // Called last, once every control is wired, so the player type starts with a working UI.
        playInit();
    }

    public void setReplayRoomStatusListener(ReplayRoomStatusListener listener) {
        this.replayRoomStatusListener = listener;
    }

    public void setReplayPlayStatusListener(IReplayPlayStatusListener listener) {
        this.mIReplayPlayStatusListener = listener;
    }

    public void setSeekListener(SeekListener listener) {
        this.mSeekListener = listener;
    }

    public boolean isLock() {
        return isLock;
    }

    /** Plays or pauses, and tells the listener the new state. */
    public void changePlayerStatus() {
        // The listener gets the play icon's selected state as it stands after playChangeState
        // returns.
        playChangeState();
        if (mIReplayPlayStatusListener != null) {
            mIReplayPlayStatusListener.isPlay(mPlayIcon.isSelected());
        }
    }

    /** Shows the title and control bars (not while locked). */
    public void show() {
        // While locked, the bars stay hidden; unlocking through the lock button shows them.
        if (isLock) {
            return;
        }
        mTopLayout.setVisibility(VISIBLE);
        mBottomLayout.setVisibility(VISIBLE);
        mTopRightLayout.setVisibility(VISIBLE);
    }

    public void toggleTopAndButtom() {
        // Only the top bar's visibility decides the toggle; when it is hidden, this defers to
        // show(), which does nothing while locked.
        if (mTopLayout.getVisibility() == VISIBLE) {
            mTopLayout.setVisibility(GONE);
            mBottomLayout.setVisibility(GONE);
            mTopRightLayout.setVisibility(GONE);
        } else {
            show();
        }
    }

    /** Long press: plays at double speed while the video plays. */
    public void setDoubleSpeed() {
        // A second long press is ignored, so speedBeforeDouble is not overwritten by 2; nothing
        // happens while paused.
        if (isDoubleSpeed || !isPlaying()) {
            return;
        }
        // Taken from the button's text, so a button showing 1.5X makes the release go back to 1.5.
        speedBeforeDouble = shownSpeed();
        isDoubleSpeed = true;
        playSetSpeed(DOUBLE_SPEED);
    }

    /** The finger lifted after a long press: back to the speed shown on the speed button. */
    public void cancelDoubleSpeed() {
        // Does nothing unless setDoubleSpeed actually switched speed, so releasing a long press on
        // a paused video changes nothing.
        if (!isDoubleSpeed) {
            return;
        }
        isDoubleSpeed = false;
        playSetSpeed(speedBeforeDouble);
    }

    public void actionDown(MotionEvent ev) {
        downX = ev.getX();
        // Each new touch starts from the seek bar's current position and clears any earlier drag.
        downProgress = mReplayRoundSeeks.getProgress();
        dragProgress = -1;
    }

    /** A horizontal drag across the whole width moves the position by the whole duration. */
    public void actionMove(MotionEvent ev) {
        int max = mReplayRoundSeeks.getMax();
        // No drag while seeking is not allowed, before a positive max is known, or while the
        // layout has no width, which the step below divides by.
        if (!mReplayRoundSeeks.isCanSeek() || max <= 0 || getWidth() <= 0) {
            return;
        }
        // The timer stops only on the first move of a drag; later moves find dragProgress already
        // set.
        if (dragProgress < 0) {
            stopTimerTask();
        }
        // Example: with width 1000 px, max 600000 and downProgress 100000, moving the finger 250
        // px right gives 100000 + 250 / 1000 * 600000 = 250000. Moving it 500 px left gives
        // -200000, which the clamp turns into 0.
        int progress = downProgress + (int) ((ev.getX() - downX) / getWidth() * max);
        dragProgress = Math.max(0, Math.min(max, progress));
        // Only the thumb and label follow the finger; the player seeks once, in actionUp.
        mReplayRoundSeeks.setProgress(dragProgress);
        mCurrentTime.setText(TimeUtil.getFormatTime2(dragProgress));
    }

    public void actionUp(MotionEvent ev) {
        // A touch with no drag leaves the position and timer alone, as actionMove never stopped
        // the timer.
        if (dragProgress >= 0) {
            seekToProgress(dragProgress);
            dragProgress = -1;
        }
    }

    public void actionCancel() {
        if (dragProgress >= 0) {
            // Puts the thumb back without seeking; the restarted timer's first tick resets the
            // time label from the player.
            mReplayRoundSeeks.setProgress(downProgress);
            dragProgress = -1;
            startTimerTask();
        }
    }

    public void startTimerTask() {
        // Removing first means repeated starts never run two chains of ticks at once.
        timerHandler.removeCallbacks(timerTask);
        timerHandler.post(timerTask);
    }

    public void stopTimerTask() {
        timerHandler.removeCallbacks(timerTask);
    }

    protected void setPlaySeekBarCanSeek() {
        // actionMove checks this before letting a drag move the thumb.
        mReplayRoundSeeks.setCanSeek(true);
    }

    protected void setSeekBarMax(int max) {
        // max must share the unit of getCurrentPosition, since updateProgress puts the position
        // into the same seek bar.
        mReplayRoundSeeks.setMax(max);
        if (mIReplayPlayStatusListener != null) {
            mIReplayPlayStatusListener.playerDuration(max);
        }
    }

    protected void setSubtitles(ReplayUrlInfo.SubtitleData data) {
        this.subtitleData = data;
    }

    protected void setMarquee(Marquee marquee) {
        if (mMarqueeView != null) {
            mMarqueeView.setMarquee(marquee);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the main-looper Handler from updating a detached view once a second.
        stopTimerTask();
        super.onDetachedFromWindow();
    }

    private void seekToProgress(int progress) {
        // The player seeks first, then mSeekListener hears the position, then ticks resume from
        // the new place.
        seekTo(progress);
        if (mSeekListener != null) {
            mSeekListener.onSeek(progress);
        }
        startTimerTask();
    }

    private void updateProgress() {
        long position = getCurrentPosition();
        long duration = getDuration();
        // The casts to int hold for positions up to Integer.MAX_VALUE, about 24.8 days in
        // milliseconds.
        mReplayRoundSeeks.setProgress((int) position);
        mCurrentTime.setText(TimeUtil.getFormatTime2(position));
        // Keeps the play icon's selected state in step with the player every second.
        mPlayIcon.setSelected(isPlaying());
        if (replayRoomStatusListener != null) {
            replayRoomStatusListener.onProgress((int) position, (int) duration);
        }
    }

    /** The speed on the speed button ("1.5X"), 1 when it shows none. */
    private float shownSpeed() {
        // Example: 1.5X becomes 1.5; text that does not parse, such as Normal, falls back to 1.
        String text = mReplaySpeed.getText().toString().replace("X", "").trim();
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 1f;
        }
    }

    /**
     * Called once, at the end of init.
     */
    protected abstract void playInit();

    protected abstract void playRetry(boolean isPlayComplete);

    protected abstract void playChangeState();

    protected abstract void playSetSpeed(float speed);

    protected abstract void playChangeSpeed();

    protected abstract void showPlaySpeed(boolean isPlayPage);

    /**
     * Receives a seek-bar progress value, in the same unit as getCurrentPosition.
     */
    protected abstract void seekTo(int time);

    protected abstract long getDuration();

    protected abstract long getCurrentPosition();

    /**
     * Read on each tick for the play icon, and by setDoubleSpeed to skip long presses while
     * paused.
     */
    protected abstract boolean isPlaying();

    protected abstract DWReplayPlayer getPlayer();

    protected abstract int getDocumentDisplayMode();

    /** What the user does in the replay room, for the screen to act on. */
    public interface ReplayRoomStatusListener {

        void switchVideoDoc(boolean isVideoMain);

        void openVideoDoc();

        /**
         * Called by the back button.
         */
        void closeRoom();

        /**
         * Called with the new state each time the lock button is tapped.
         */
        void onLock(boolean isLock);

        void onNoteList();

        void onVideoMarkList();

        default void onAiStudentAssistance() {
        }

        void isVideoSubtitle(boolean isShow);

        void onVideoEvaluate();

        /** Every second while the timer runs; both times in milliseconds. */
        default void onProgress(int currentTime, int totalTime) {
        }

        void onMarkInsert();

        void replayShare();

        void downLoad();

        void more();

        void recommendCourse();

        void onReplayFastRewind();

        void onReplayFastForward();

        void landShowChat(boolean isFullShowChat);

        /**
         * Called by the full-screen button.
         */
        void fullScreen();

        void onClickDocScaleType(int type);

        void setLiveFullScreen(boolean fullScreen);

        void onChangePlayMode(DWLiveReplay.PlayMode playMode);
    }

    /** The player's state, for the screen (progress reports, replays). */
    public interface IReplayPlayStatusListener {

        /**
         * Called by setSeekBarMax with the new seek-bar max.
         */
        default void playerDuration(long playerDuration) {
        }

        /**
         * Called by changePlayerStatus.
         */
        void isPlay(boolean isPlay);

        /**
         * Called when the user lets go of the seek bar, after the seek.
         */
        void onCancelTrackingTouch();

        void onVideoPrepared();

        void onPlayComplete();

        default void rePlayVideo() {
        }
    }

    /** Hears each seek the user makes (position in milliseconds). */
    public interface SeekListener {

        /**
         * Called by seekToProgress, after seekTo, with the seek-bar progress.
         */
        void onSeek(long position);
    }
}
