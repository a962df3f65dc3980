// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) DWLiveReplay: a replay login needs the CC
// service, which is not here, so it answers the registered listener with a login failure.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

public class DWLiveReplay {
    private static final DWLiveReplay INSTANCE = new DWLiveReplay();

    private DWLiveReplay() {
    }

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void startLogin(ReplayLoginInfo loginInfo, DWLiveReplayLoginListener listener) {
        if (listener != null) {
            listener.onException(new DWLiveException(ErrorCode.LOGIN_FAILED, "回放服务不可用"));
        }
    }

    private final Viewer viewer = new Viewer();
    private float speed = 1f;

    /** The replay's play mode: video with its document, or sound only. */
    public enum PlayMode {
        PLAY_MODE_TYEP_VIDEO,
        PLAY_MODE_TYEP_AUDIO
    }

    /** The audio-only stream of a replay, offered by the CC service. */
    public static class Audio {
    }

    /** The viewer of the replay room: no one logs in here, so it carries no settings. */
    public Viewer getViewer() {
        return viewer;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    /** No replay plays here, so it offers no qualities: the switch answers -1 (bad quality data). */
    public void changeQuality(int index, ReplayChangeSourceListener listener) {
        if (listener != null) {
            listener.onChange(-1);
        }
    }

    public void pause() {
    }
}
