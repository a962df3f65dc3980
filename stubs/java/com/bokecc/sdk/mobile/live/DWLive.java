// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) DWLive: the live-room engine. There is no
// live service here: a login is reported as failed through the listener, so no room and no media opens.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;

public class DWLive {
    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo info) {
        this.loginListener = listener;
        this.loginInfo = info;
    }

    public void startLogin() {
        DWLiveLoginListener listener = loginListener;
        if (listener == null) {
            return;
        }
        String room = loginInfo == null ? null : loginInfo.getRoomId();
        listener.onException(new DWLiveException(ErrorCode.LOGIN_FAILED,
                "live service unavailable" + (room == null ? "" : " (room " + room + ")")));
    }

    /** Starts the room's playback: there is no live service here, so nothing plays. */
    public void start() {
    }

    /** Sends a public chat line: with no room joined there is no one to send it to, so it is dropped. */
    public void sendPublicChatMsg(String msg) {
    }

    public void setVolume(float left, float right) {
        this.leftVolume = left;
        this.rightVolume = right;
    }
}
