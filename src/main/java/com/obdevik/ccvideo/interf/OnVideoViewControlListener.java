/*
 * Callbacks for touch gestures on a video view: single and double taps, long press down and up,
 * and drags for volume, brightness and progress, each reporting ongoing deltas and then a final
 * one.
 */
package com.obdevik.ccvideo.interf;

public interface OnVideoViewControlListener {

    void onDoubleTap();

    void onSingleTapConfirmed();

    /**
     * 音量控制
     */
    void onVolumeControl(float varDelta);

    void onVolumeControlFinish(float varDelta);

    /**
     * 亮度控制
     */
    void onBrightnessControl(float varDelta);

    void onBrightnessControlFinish(float varDelta);

    /**
     * 进度控制
     */
    void onProgressControl(float varDelta);

    void onProgressControlFinish(float varDelta);

    void onLongPressDown();

    void onLongPressUp();
}
