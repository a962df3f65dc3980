/*
 * Callbacks for entering, disconnecting from and failing a speaking session.
 */
package com.obdevik.livemodule.live;

public interface DWLiveRTCListener {
    void onEnterSpeak(boolean isDoubleCamera, boolean isDoubleResolution, String viewer);

    void onDisconnectSpeak();

    void onSpeakError(Exception e);
}
