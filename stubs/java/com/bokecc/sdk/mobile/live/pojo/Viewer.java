// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) Viewer: part of a login result; only passed along by the callers.
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {
    private Marquee marquee;

    public Marquee getMarquee() {
        return marquee;
    }
}
