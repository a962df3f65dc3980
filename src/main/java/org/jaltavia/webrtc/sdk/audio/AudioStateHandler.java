/*
 * Relays audio state changes from the audio device module to two optional listeners: recording
 * start, stop and microphone conflict, and playback start and stop. Each method drops the event
 * when its listener is null. The fields have no initializer, so events are dropped until a setter
 * has run.
 */
package org.jaltavia.webrtc.sdk.audio;

import com.baijiayun.audio.JavaAudioDeviceModule;

public class AudioStateHandler implements JavaAudioDeviceModule.AudioRecordStateCallback, JavaAudioDeviceModule.AudioTrackStateCallback {

    /**
     * Gets the record start, stop and mic-conflict events; null drops them.
     */
    private JavaAudioDeviceModule.AudioRecordStateCallback audioRecordStateCallback;
    private JavaAudioDeviceModule.AudioTrackStateCallback audioTrackStateCallback;

    @Override
    public void onWebRtcAudioRecordStart() {
        if (audioRecordStateCallback != null) {
            audioRecordStateCallback.onWebRtcAudioRecordStart();
        }
    }

    @Override
    public void onWebRtcAudioRecordStop() {
        if (audioRecordStateCallback != null) {
            audioRecordStateCallback.onWebRtcAudioRecordStop();
        }
    }

    @Override
    public void onWebRtcAudioRecordMicConflict() {
        if (audioRecordStateCallback != null) {
            audioRecordStateCallback.onWebRtcAudioRecordMicConflict();
        }
    }

    @Override
    public void onWebRtcAudioTrackStart() {
        if (audioTrackStateCallback != null) {
            audioTrackStateCallback.onWebRtcAudioTrackStart();
        }
    }

    @Override
    public void onWebRtcAudioTrackStop() {
        if (audioTrackStateCallback != null) {
            audioTrackStateCallback.onWebRtcAudioTrackStop();
        }
    }

    /**
     * Overwrites any earlier listener; passing null stops these events.
     */
    public void setAudioRecordStateCallback(JavaAudioDeviceModule.AudioRecordStateCallback audioRecordStateCallback) {
        this.audioRecordStateCallback = audioRecordStateCallback;
    }

    /**
     * Same rule for playback: one listener at a time, and null disables it.
     */
    public void setAudioTrackStateCallback(JavaAudioDeviceModule.AudioTrackStateCallback audioTrackStateCallback) {
        this.audioTrackStateCallback = audioTrackStateCallback;
    }
}
