/*
 * Turns swipe and tap gestures from a VideoControlLayout into changes of the music-stream volume
 * and the window brightness, and reports each change as a percentage to an
 * OnVideoViewControlListener. Every callback returns at once while no listener is set.
 * currentVolume and currentBrightness hold the level at the start of a gesture and go back to -1
 * when it finishes, so each drag is measured from where it began.
 */
package com.obdevik.record.handler;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.WindowManager;

import com.obdevik.ccvideo.interf.OnVideoViewControlListener;
import com.obdevik.ccvideo.view.VideoControlLayout;

public class RecordingVideoControlHandler implements VideoControlLayout.OnVideoControlListener {

    private OnVideoViewControlListener onVideoViewControlListener;

    private Activity hostActivity;
    private float currentBrightness = -1;
    private final AudioManager audioManager;
    /**
     * maxVolume is read once here. currentVolume starts at the volume read here rather than -1, so
     * the first drag uses this value instead of re-reading it.
     */
    private int maxVolume, currentVolume;


    public RecordingVideoControlHandler(Activity hostActivity) {
        this.hostActivity = hostActivity;
        audioManager = (AudioManager) hostActivity.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onVolumeControl(float offset, boolean didFinished) {
        if(onVideoViewControlListener == null){
            return;
        }
        if (didFinished) {
            currentVolume = -1;
            onVideoViewControlListener.onVolumeControlFinish(offset);
        } else {
            if (currentVolume == -1){
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currentVolume < 0) {
                    currentVolume = 0;
                }
            }
            // The offset is a fraction of the full range. With maxVolume 15, start 5 and offset
            // 0.2, the index is 3 + 5 = 8, and 8/15 gives 53.3 percent. An offset of 1.0 gives 20,
            // clamped to 15, and 133 percent, clamped to 100.
            int index = (int) (offset * maxVolume) + currentVolume;
            if (index > maxVolume) {
                index = maxVolume;
            } else if (index < 0) {
                index = 0;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
            // 回调的百分比截断在 0..100
            onVideoViewControlListener.onVolumeControl(Math.max(0f, Math.min(100f,
                    (float) (((offset * maxVolume + currentVolume) * 1.0 / maxVolume) * 100))));
        }
    }

    @Override
    public void onBrightnessControl(float offset, boolean didFinished) {
        if(onVideoViewControlListener == null){
            return;
        }
        if (didFinished) {
            currentBrightness = -1;
            // The finish callback always gets 0, while the volume finish gets the offset.
            onVideoViewControlListener.onBrightnessControlFinish(0);
        } else {
            // A negative window brightness means no override. It is replaced by 0.5, as is zero,
            // and a value between 0 and 0.01 becomes 0.01 before the offset is added.
            if (currentBrightness < 0) {
                currentBrightness = hostActivity.getWindow().getAttributes().screenBrightness;
                if (currentBrightness <= 0.0f){
                    currentBrightness = 0.5f;
                }else if(currentBrightness < 0.01f){
                    currentBrightness = 0.01f;
                }
            }
            WindowManager.LayoutParams lpa = hostActivity.getWindow().getAttributes();
            // A start of 0.5 and an offset of 0.3 give 0.8, reported as 80; the result stays
            // between 0.01 and 1.
            lpa.screenBrightness = currentBrightness + offset;
            if (lpa.screenBrightness > 1.0f){
                lpa.screenBrightness = 1.0f;
            }else if(lpa.screenBrightness < 0.01f){
                lpa.screenBrightness = 0.01f;
            }
            hostActivity.getWindow().setAttributes(lpa);
            onVideoViewControlListener.onBrightnessControl(lpa.screenBrightness * 100);
        }
    }

    @Override
    public void onProgressControl(float newPosition, boolean didFinished) {
        if(onVideoViewControlListener == null){
            return;
        }
        // Positions are forwarded unchanged; the finish flag picks which callback runs.
        if (didFinished) {
            onVideoViewControlListener.onProgressControlFinish(newPosition);
        }else{
            onVideoViewControlListener.onProgressControl(newPosition);
        }
    }

    @Override
    public void onDoubleTap() {
        if(onVideoViewControlListener == null){
            return;
        }
        onVideoViewControlListener.onDoubleTap();
    }

    @Override
    public void onSingleTapConfirmed() {
        if(onVideoViewControlListener == null){
            return;
        }
        onVideoViewControlListener.onSingleTapConfirmed();
    }

    @Override
    public void onLongPressDown(){
        if(onVideoViewControlListener != null){
            onVideoViewControlListener.onLongPressDown();
        }
    }

    @Override
    public void onLongPressUp(){
        if(onVideoViewControlListener != null){
            onVideoViewControlListener.onLongPressUp();
        }
    }

    public void setOnVideoControlListener(OnVideoViewControlListener onVideoViewControlListener) {
        this.onVideoViewControlListener = onVideoViewControlListener;
    }

}
