// Stand-in for the CC video SDK's authorization-message listener (com.bokecc.sdk.mobile.play.OnAuthMsgListener).
package com.bokecc.sdk.mobile.play;

public interface OnAuthMsgListener {
    void onAuthMsg(int what, int extra, String extraMsg, MarqueeInfo msg);
}
