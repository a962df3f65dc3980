/*
 * A single callback reporting whether the viewer may speak.
 */
package com.obdevik.livemodule.live;

public interface DWLiveRTCOpenListener {
    void onAllowSpeakStatus(boolean isAllow);
}
