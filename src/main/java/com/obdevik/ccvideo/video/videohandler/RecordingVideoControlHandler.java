/*
 * Turns gesture callbacks from VideoControlLayout into changes of the music stream volume and the
 * host window's brightness, and passes progress, tap and long-press gestures on unchanged. Volume
 * and brightness each keep the starting value of the current gesture, in currentVolume and
 * currentBrightness. Each update adds the gesture's percent to that start. The finishing call
 * resets the start so the next gesture reads the system value again. Every callback does nothing
 * until setOnVideoControlListener has supplied a listener.
 */
package com.obdevik.ccvideo.video.videohandler;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.WindowManager;

import com.obdevik.ccvideo.interf.OnVideoViewControlListener;
import com.obdevik.ccvideo.view.VideoControlLayout;

public class RecordingVideoControlHandler implements VideoControlLayout.OnVideoControlListener {


    private OnVideoViewControlListener onVideoViewControlListener;
    private Activity     hostActivity;
    /**
     * Read once in the constructor and never refreshed.
     */
    private int          maxVolume;
    /**
     * Start volume of the current gesture, where -1 means it must be read again. The constructor
     * fills it, so the first gesture starts from the volume at construction time.
     */
    private int          currentVolume;
    /**
     * Start brightness of the current gesture. A negative value means it must be read from the
     * window.
     */
    private float        currentBrightness = -1;
    private AudioManager audioManager;

    public RecordingVideoControlHandler(Activity hostActivity) {
        this.hostActivity = hostActivity;
        audioManager = (AudioManager) hostActivity.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onVolumeControl(float percent, boolean isFinish) {
        // Without a listener, the volume is not changed either.
        if (onVideoViewControlListener == null) {
            return;
        }
        if (isFinish) {
            currentVolume = -1;
            onVideoViewControlListener.onVolumeControlFinish(percent);

        } else {

            if (currentVolume == -1) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currentVolume < 0) {
                    currentVolume = 0;
                }
            }

            // The percent value is a fraction of the full range. With maxVolume 15, start 5 and
            // percent 0.4, the index is (int)6.0 + 5 = 11. With percent -0.5 it is (int)-7.5 + 5 =
            // -2, which is clamped to 0.
            int index = (int) (percent * maxVolume) + currentVolume;
            if (index > maxVolume) {
                index = maxVolume;
            } else if (index < 0) {
                index = 0;
            }

            // 变更声音
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

            // Reports the unrounded level on a 0 to 100 scale. The 0.4 case gives (5 + 6) / 15 *
            // 100 ≈ 73.3. The -0.5 case gives about -16.7, which is clamped to 0.
            onVideoViewControlListener.onVolumeControl(Math.max(0f, Math.min(100f,
                    (float) ((currentVolume + percent * maxVolume) * 1.0 / maxVolume * 100))));
        }
    }

    @Override
    public void onBrightnessControl(float percent, boolean isFinish) {
        if (onVideoViewControlListener == null) {
            return;
        }
        if (isFinish) {
            currentBrightness = -1;
            // Always reports 0 on finish, whereas the volume finish passes percent.
            onVideoViewControlListener.onBrightnessControlFinish(0);
        } else {

            if (currentBrightness < 0) {
                //获取当前亮度
                currentBrightness = hostActivity.getWindow().getAttributes().screenBrightness;

                // A window with no brightness override reports a negative value, which is replaced
                // by 0.5. A positive value below 0.01 is raised to 0.01.
                if (currentBrightness <= 0) {
                    currentBrightness = 0.5f;
                } else if (currentBrightness < 0.01f) {
                    currentBrightness = 0.01f;
                }
            }

            // 变更亮度
            WindowManager.LayoutParams layoutParams = hostActivity.getWindow().getAttributes();
            // For example, start 0.5 and percent 0.2 give 0.7, reported as 70. The clamp keeps the
            // value between 0.01 and 1, so a swipe never sets brightness to 0.
            layoutParams.screenBrightness = currentBrightness + percent;
            if (layoutParams.screenBrightness > 1) {
                layoutParams.screenBrightness = 1;
            } else if (layoutParams.screenBrightness < 0.01f) {
                layoutParams.screenBrightness = 0.01f;
            }

            // The change takes effect only when the modified attributes are set back on the
            // window.
            hostActivity.getWindow().setAttributes(layoutParams);

            onVideoViewControlListener.onBrightnessControl(layoutParams.screenBrightness * 100);
        }
    }

    @Override
    public void onProgressControl(float percent, boolean isFinish) {

        if (onVideoViewControlListener == null) {
            return;
        }

        if (isFinish) {
            // Progress gestures are forwarded without any conversion, in both the running and the
            // finishing case.
            onVideoViewControlListener.onProgressControlFinish(percent);
        } else {
            onVideoViewControlListener.onProgressControl(percent);
        }
    }

    @Override
    public void onDoubleTap() {

        if (onVideoViewControlListener == null) {
            return;
        }

        onVideoViewControlListener.onDoubleTap();
    }

    @Override
    public void onSingleTapConfirmed() {
        if (onVideoViewControlListener == null) {
            return;
        }

        onVideoViewControlListener.onSingleTapConfirmed();
    }

    @Override
    public void onLongPressDown() {
        if (onVideoViewControlListener != null) {
            onVideoViewControlListener.onLongPressDown();
        }
    }

    @Override
    public void onLongPressUp() {
        if (onVideoViewControlListener != null) {
            onVideoViewControlListener.onLongPressUp();
        }
    }

    public void setOnVideoControlListener(OnVideoViewControlListener onVideoViewControlListener) {
        this.onVideoViewControlListener = onVideoViewControlListener;
    }
}
