/*
 * Base view for the player's control layer. A subclass draws the controls, while this class feeds
 * each touch to a gesture detector and, in full screen, turns slides into seek, brightness and
 * volume changes that it applies itself and reports through the show and hide hooks.
 * setVideoPlayer must be called first, because slides and long-press release are ignored while the
 * player is null. A Timer posts updateProgress once a second; a horizontal slide stops it and
 * restarts it after the seek.
 */
package com.obdevik.ccvideo.video.player.controller;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obdevik.ccvideo.video.player.listener.IQHVideoPlayer;
import com.obdevik.ccvideo.video.player.util.QHVideoUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 控制器基类：持有播放器，定时刷新进度，处理手势（横向滑动调进度，左侧竖向滑动调亮度，右侧竖向滑动调音量，
 * 双击切换播放暂停，长按倍速）。
 */
public abstract class QHVideoPlayerController extends FrameLayout implements View.OnTouchListener {

    /**
     * Distance in pixels a finger must move from its down point before a slide picks its kind.
     */
    private static final int THRESHOLD = 80;

    protected IQHVideoPlayer mVideoPlayer;

    private Timer mUpdateProgressTimer;
    private TimerTask mUpdateProgressTimerTask;

    private final GestureDetector mGestureDetector;
    private boolean mLongPressing;

    private float mDownX;
    private float mDownY;
    private boolean mNeedChangePosition;
    private boolean mNeedChangeVolume;
    private boolean mNeedChangeBrightness;
    /**
     * Position, brightness and volume read when the slide picked its kind. Each move recomputes
     * from these plus the total offset from the down point, so rounding does not build up across
     * moves.
     */
    private long mGestureDownPosition;
    private float mGestureDownBrightness;
    private int mGestureDownVolume;
    /**
     * Seek target as a whole percent of the duration; the seek on release uses this, not the exact
     * position.
     */
    private int mNewPositionProgress;

    public QHVideoPlayerController(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onDoublePressUp();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mLongPressing = true;
                onLongPressDown();
            }
        });
        setOnTouchListener(this);
    }

    public void setVideoPlayer(IQHVideoPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    public abstract void setTitle(String title);

    public abstract ImageView imageView();

    public abstract void setImage(int resId);

    public abstract void setLength(long length);

    public abstract void onPlayStateChanged(int playState);

    public abstract void onPlayStateChanged(int playState, String message);

    public abstract void onPlayModeChanged(int playMode);

    public abstract void reset();

    /** Called every second while the progress timer runs, on the main thread. */
    protected abstract void updateProgress();

    protected abstract void showChangePosition(long duration, int newPositionProgress);

    protected abstract void hideChangePosition();

    protected abstract void showChangeVolume(int newVolumeProgress);

    protected abstract void hideChangeVolume();

    protected abstract void showChangeBrightness(int newBrightnessProgress);

    protected abstract void hideChangeBrightness();

    protected abstract void onDoublePressUp();

    protected abstract void onLongPressDown();

    protected abstract void onLongPressUp();

    protected abstract void onPlayDrag();

    protected void startUpdateProgressTimer() {
        // Cancelling first keeps at most one timer running when this is called twice.
        cancelUpdateProgressTimer();
        mUpdateProgressTimer = new Timer();
        mUpdateProgressTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer runs on its own thread, so the update is posted to the view's queue
                // and runs on the main thread, where views may be touched.
                QHVideoPlayerController.this.post(new Runnable() {
                    @Override
                    public void run() {
                        updateProgress();
                    }
                });
            }
        };
        mUpdateProgressTimer.schedule(mUpdateProgressTimerTask, 0, 1000);
    }

    protected void cancelUpdateProgressTimer() {
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
            mUpdateProgressTimer = null;
        }
        if (mUpdateProgressTimerTask != null) {
            mUpdateProgressTimerTask.cancel();
            mUpdateProgressTimerTask = null;
        }
    }

    /**
     * Slides work only in full screen while playing, paused or buffering; taps and long presses
     * always reach the gesture detector.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees each event before the player, screen-mode and state checks below.
        mGestureDetector.onTouchEvent(event);
        if (mVideoPlayer == null) {
            return false;
        }
        // Long-press release is handled before the full-screen check, so onLongPressUp follows
        // onLongPressDown in either screen mode.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mLongPressing) {
                mLongPressing = false;
                onLongPressUp();
            }
        }
        // Returning false leaves the event to the view's own touch handling.
        if (!mVideoPlayer.isFullScreen()) {
            return false;
        }
        if (mVideoPlayer.isIdle() || mVideoPlayer.isError() || mVideoPlayer.isPreparing()
                || mVideoPlayer.isPrepared() || mVideoPlayer.isCompleted()) {
            // Hiding all three overlays clears any that are still shown if the player leaves a
            // slide state in the middle of a gesture.
            hideChangePosition();
            hideChangeBrightness();
            hideChangeVolume();
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                // Each slide starts undecided; its kind is chosen on the first move that passes
                // THRESHOLD.
                mNeedChangePosition = false;
                mNeedChangeVolume = false;
                mNeedChangeBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                // The kind is chosen once per slide and then kept. Horizontal is tested first, so
                // a diagonal slide past the threshold on both axes seeks.
                if (!mNeedChangePosition && !mNeedChangeVolume && !mNeedChangeBrightness) {
                    if (absDeltaX >= THRESHOLD) {
                        // Progress ticks stop during a seek slide and resume on release.
                        cancelUpdateProgressTimer();
                        mNeedChangePosition = true;
                        mGestureDownPosition = mVideoPlayer.getCurrentPosition();
                    } else if (absDeltaY >= THRESHOLD) {
                        // A slide that starts in the left half of the view changes brightness; one
                        // that starts in the right half changes volume.
                        if (mDownX < getWidth() * 0.5f) {
                            mNeedChangeBrightness = true;
                            mGestureDownBrightness = currentBrightness();
                        } else {
                            mNeedChangeVolume = true;
                            mGestureDownVolume = mVideoPlayer.getVolume();
                        }
                    }
                }
                if (mNeedChangePosition) {
                    long duration = mVideoPlayer.getDuration();
                    // One view width of slide spans the whole duration, measured from the down
                    // point. With width 1000, duration 600000 ms, down position 100000 and deltaX
                    // 250, the target is 250000 and the progress 41.
                    long toPosition = (long) (mGestureDownPosition + duration * deltaX / getWidth());
                    toPosition = Math.max(0, Math.min(duration, toPosition));
                    // A duration of 0 gives progress 0 and avoids a division by zero.
                    mNewPositionProgress = duration > 0 ? (int) (100f * toPosition / duration) : 0;
                    showChangePosition(duration, mNewPositionProgress);
                }
                if (mNeedChangeBrightness) {
                    // Moving up makes deltaY negative, so an upward slide brightens, and a third
                    // of the height spans the full 0 to 1 range. With down 0.5, height 1000 and
                    // deltaY -200, the result is 1.1, clamped to 1.
                    float newBrightness = mGestureDownBrightness - deltaY * 3 / getHeight();
                    newBrightness = Math.max(0f, Math.min(1f, newBrightness));
                    // The brightness is set on the activity's window, so it applies to that window
                    // and leaves the system setting unchanged.
                    Activity activity = QHVideoUtil.scanForActivity(getContext());
                    if (activity != null) {
                        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                        params.screenBrightness = newBrightness;
                        activity.getWindow().setAttributes(params);
                    }
                    showChangeBrightness((int) (100 * newBrightness));
                }
                if (mNeedChangeVolume) {
                    int maxVolume = mVideoPlayer.getMaxVolume();
                    // Uses the same scale as brightness. With max 15, down 5, height 900 and
                    // deltaY -100, the volume is 5 + 5 = 10 and the shown progress 66.
                    int newVolume = (int) (mGestureDownVolume - maxVolume * deltaY * 3 / getHeight());
                    newVolume = Math.max(0, Math.min(maxVolume, newVolume));
                    mVideoPlayer.setVolume(newVolume);
                    showChangeVolume(maxVolume > 0 ? 100 * newVolume / maxVolume : 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mNeedChangePosition) {
                    // Seeks to the whole percent shown, so in the example above 41 becomes 246000
                    // ms; a cancel ends the slide the same way as an up.
                    mVideoPlayer.seekTo((long) (mVideoPlayer.getDuration() * mNewPositionProgress / 100f));
                    hideChangePosition();
                    startUpdateProgressTimer();
                    onPlayDrag();
                    return true;
                }
                if (mNeedChangeBrightness) {
                    hideChangeBrightness();
                    return true;
                }
                if (mNeedChangeVolume) {
                    hideChangeVolume();
                    return true;
                }
                break;
        }
        // True while a slide is active, so the view's own handling, clicks included, does not see
        // those events; a release with no slide returns false.
        return mNeedChangePosition || mNeedChangeBrightness || mNeedChangeVolume;
    }

    /** The window's brightness, or half when it follows the system setting. */
    private float currentBrightness() {
        Activity activity = QHVideoUtil.scanForActivity(getContext());
        // When scanForActivity returns null there is no window to read, so the slide starts from
        // 0.5.
        if (activity == null) {
            return 0.5f;
        }
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        return brightness < 0 ? 0.5f : brightness;
    }
}
