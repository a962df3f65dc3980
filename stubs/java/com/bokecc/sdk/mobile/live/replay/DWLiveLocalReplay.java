// Stand-in for the CC live SDK's offline replay (com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay): the
// subtitle list of a replay lives on the CC service, which is not here, so the request fails.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;

public class DWLiveLocalReplay {
    private static final DWLiveLocalReplay INSTANCE = new DWLiveLocalReplay();

    private DWLiveLocalReplay() {
    }

    public static DWLiveLocalReplay getInstance() {
        return INSTANCE;
    }

    public void getReplaySubtitle(String userId, String replayId,
                                  CCRequestCallback<ReplayUrlInfo.SubtitleData> callback) {
        if (callback != null) {
            callback.onFailure(-1, "replay subtitles need the CC service");
        }
    }

    /** Resumes the local replay: no CC player runs here, so there is nothing to resume. */
    public void start() {
    }

    /** Pauses the local replay: no CC player runs here, so there is nothing to pause. */
    public void pause() {
    }
}
