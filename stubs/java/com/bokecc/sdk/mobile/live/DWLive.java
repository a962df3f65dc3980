// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) DWLive: the live-room engine. There is no
// live service here: a login is reported as failed through the listener, so no room and no media opens.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.widget.DocView;

import android.content.Context;
import android.view.Surface;

public class DWLive {
    /** The room's play state, told through DWLiveListener.onLiveStatus. */
    public enum PlayStatus {
        PLAYING, PREPARING
    }

    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private DWLiveListener playListener;
    private DWLivePlayer player;
    /** The template a successful login would bring; no login succeeds here, so it stays null. */
    private TemplateInfo templateInfo;
    /** The viewer a successful login would bring; no login succeeds here, so it stays null. */
    private Viewer viewer;
    private DocView docView;
    private DocView.ScaleType docScaleType = DocView.ScaleType.CENTER_INSIDE;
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

    public void setDWLivePlayParams(DWLiveListener listener, Context context) {
        this.playListener = listener;
    }

    public void setDWLivePlayer(DWLivePlayer player) {
        this.player = player;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public Viewer getViewer() {
        return viewer;
    }

    /** Starts playback on the given surface: there is no live service here, so nothing plays. */
    public void start(Surface surface) {
    }

    /** Answers the teacher's roll call: with no room joined there is no one to answer, so it is dropped. */
    public void sendRollCall() {
    }

    /** Sends the viewer's vote (one option, or several): with no room joined there is no one to send it to, so it is dropped. */
    public void sendVoteResult(int option) {
    }

    public void sendVoteResult(java.util.ArrayList<Integer> options) {
    }

    public void stop() {
    }

    public void onDestroy() {
        playListener = null;
        player = null;
    }

    /** The view the room's document would be drawn in; with no room joined no document arrives. */
    public void setDWLivePlayDocView(DocView docView) {
        this.docView = docView;
    }

    public void setDocScaleType(DocView.ScaleType scaleType) {
        this.docScaleType = scaleType;
    }
}
