// Stand-in for CameraRecorder (com.daasuu.camerarecorder) CameraRecorderBuilder: collects the recording
// settings and makes the recorder.
package com.daasuu.camerarecorder;

import android.app.Activity;
import android.opengl.GLSurfaceView;

public class CameraRecorderBuilder {
    private CameraRecordListener listener;
    private int videoWidth;
    private int videoHeight;
    private int cameraWidth;
    private int cameraHeight;
    private LensFacing lensFacing = LensFacing.FRONT;

    public CameraRecorderBuilder(Activity activity, GLSurfaceView glSurfaceView) {
    }

    public CameraRecorderBuilder cameraRecordListener(CameraRecordListener listener) {
        this.listener = listener;
        return this;
    }

    public CameraRecorderBuilder videoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        return this;
    }

    public CameraRecorderBuilder cameraSize(int width, int height) {
        cameraWidth = width;
        cameraHeight = height;
        return this;
    }

    public CameraRecorderBuilder lensFacing(LensFacing lensFacing) {
        this.lensFacing = lensFacing;
        return this;
    }

    /**
     * Only the listener is passed on; the surface, sizes and lens are dropped, whereas the
     * library's recorder uses them.
     */
    public CameraRecorder build() {
        return new CameraRecorder(listener);
    }
}
