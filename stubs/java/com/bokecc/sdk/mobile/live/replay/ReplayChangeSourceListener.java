// Stand-in for the CC live SDK's quality-switch callback (com.bokecc.sdk.mobile.live.replay.ReplayChangeSourceListener):
// 0 switched, -1 bad quality data, other values a switch too soon after the last.
package com.bokecc.sdk.mobile.live.replay;

public interface ReplayChangeSourceListener {
    void onChange(int status);
}
