// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) Marquee: the scrolling-text settings of a room;
// only passed along by the callers.
package com.bokecc.sdk.mobile.live.pojo;

public class Marquee {
}
