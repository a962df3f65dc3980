/*
 * Holds the four pieces of a live play lookup, an upid string plus status, play and URL info
 * objects, as plain fields with getters and setters and no checks. PlayUrlRequest below fills only
 * the upid and play info, so the status and URL info stay null unless other code sets them.
 */
package com.bokecc.sdk.mobile.live.replay.model;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sdk.mobile.live.pojo.LivePlayStatusInfo;
import com.bokecc.sdk.mobile.live.pojo.LivePlayUrlInfo;
import com.bokecc.sdk.mobile.live.pojo.PlayInfo;

@Deprecated
public class LivePlayInfoHolder {
    /**
     * Static hook read by the robust PatchProxy library; no method in this class consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String upid;
    private LivePlayStatusInfo livePlayStatusInfo;
    private PlayInfo playInfo;
    private LivePlayUrlInfo livePlayUrlInfo;

    public void setUpid(String upid) {
        this.upid = upid;
    }

    public LivePlayUrlInfo getLivePlayUrlInfo() {
        return livePlayUrlInfo;
    }

    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    public String getUpid() {
        return upid;
    }
    public void setPlayInfo(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }
    public LivePlayStatusInfo getLivePlayStatusInfo() {
        return livePlayStatusInfo;
    }

    public void setLivePlayStatusInfo(LivePlayStatusInfo livePlayStatusInfo) {
        this.livePlayStatusInfo = livePlayStatusInfo;
    }

    public void setLivePlayUrlInfo(LivePlayUrlInfo livePlayUrlInfo) {
        this.livePlayUrlInfo = livePlayUrlInfo;
    }
}
