// Stand-in for CameraRecorder (com.daasuu.camerarecorder) LensFacing: which camera to record with.
package com.daasuu.camerarecorder;

public enum LensFacing {
    FRONT,
    BACK
}
