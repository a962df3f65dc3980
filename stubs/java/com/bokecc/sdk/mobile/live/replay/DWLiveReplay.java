// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) DWLiveReplay: a replay login needs the CC
// service, which is not here, so it answers the registered listener with a login failure.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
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
}
