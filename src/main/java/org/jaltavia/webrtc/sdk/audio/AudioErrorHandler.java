/*
 * Forwards error notifications from the audio device module, for both recording and playback, to
 * two optional listeners: one for the record side and one for the track side. Each callback checks
 * its listener for null and drops the event when none is set, so the handler can be registered
 * before any listener exists. The setters can swap or clear a listener at any time, and the next
 * event goes to whatever is stored then.
 */
package org.jaltavia.webrtc.sdk.audio;

import com.baijiayun.audio.JavaAudioDeviceModule;

public class AudioErrorHandler implements JavaAudioDeviceModule.AudioRecordErrorCallback, JavaAudioDeviceModule.AudioTrackErrorCallback {

    /**
     * Receives the three record-side error events; while null, those events are discarded.
     */
    private JavaAudioDeviceModule.AudioRecordErrorCallback recordErrorCallback = null;
    /**
     * Receives the track-side error events and also the run notification; while null, all of them
     * are discarded.
     */
    private JavaAudioDeviceModule.AudioTrackErrorCallback trackErrorCallback = null;

    @Override
    public void onWebRtcAudioRecordInitError(String errorMessage) {
        if (recordErrorCallback != null) {
            recordErrorCallback.onWebRtcAudioRecordInitError(errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
        if (recordErrorCallback != null) {
            recordErrorCallback.onWebRtcAudioRecordStartError(errorCode, errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioRecordError(String errorMessage) {
        if (recordErrorCallback != null) {
            recordErrorCallback.onWebRtcAudioRecordError(errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioTrackInitError(String errorMessage) {
        if (trackErrorCallback != null) {
            trackErrorCallback.onWebRtcAudioTrackInitError(errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
        if (trackErrorCallback != null) {
            trackErrorCallback.onWebRtcAudioTrackStartError(errorCode, errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioTrackError(String errorMessage) {
        if (trackErrorCallback != null) {
            trackErrorCallback.onWebRtcAudioTrackError(errorMessage);
        }
    }

    /**
     * This is not an error, but it still goes to the track error listener, so that listener must
     * handle it too.
     */
    @Override
    public void onWebRtcAudioTrackRun() {
        if (trackErrorCallback != null) {
            trackErrorCallback.onWebRtcAudioTrackRun();
        }
    }

    /**
     * Holds a single listener, not a list: a second call replaces the first, and passing null
     * stops forwarding.
     */
    public void setRecordErrorCallback(JavaAudioDeviceModule.AudioRecordErrorCallback recordErrorCallback) {
        this.recordErrorCallback = recordErrorCallback;
    }

    public void setTrackErrorCallback(JavaAudioDeviceModule.AudioTrackErrorCallback trackErrorCallback) {
        this.trackErrorCallback = trackErrorCallback;
    }
}
