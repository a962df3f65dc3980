// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) replay login listener: callers override one of
// the two onLogin forms, and onException.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

public abstract class DWLiveReplayLoginListener {
    public void onLogin(TemplateInfo templateInfo) {
    }

    public void onLogin(TemplateInfo templateInfo, Marquee marquee) {
    }

    public abstract void onException(DWLiveException exception);
}
