/*
 * Callbacks for joining and leaving RTC and for a speaking session being closed.
 */
package com.obdevik.livemodule.live;

public interface DWLiveRTCStatusListener {
    void onEnterRTC(boolean isAllowSpeak);

    void onExitRTC();

    void onCloseSpeak();
}
