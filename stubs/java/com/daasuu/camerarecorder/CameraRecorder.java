// Stand-in for CameraRecorder (com.daasuu.camerarecorder) CameraRecorder: there is no camera in this
// build, so starting a recording reports an error to the listener and nothing is written.
package com.daasuu.camerarecorder;

public class CameraRecorder {
    private final CameraRecordListener listener;

    CameraRecorder(CameraRecordListener listener) {
        this.listener = listener;
    }

    public void start(String filePath) {
        if (listener != null) {
            listener.onError(new IllegalStateException("no camera available"));
        }
    }

    public void stop() {
    }

    public void release() {
        if (listener != null) {
            listener.onCameraThreadFinish();
        }
    }

    public void changeManualFocusPoint(float eventX, float eventY, int viewWidth, int viewHeight) {
    }
}
