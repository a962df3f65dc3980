// Stand-in for the CC video SDK's marquee (moving watermark) settings handed to an OnAuthMsgListener
// (com.bokecc.sdk.mobile.play.MarqueeInfo). No caller reads a member, and the stand-in player never
// authorizes a video, so it carries nothing.
package com.bokecc.sdk.mobile.play;

public class MarqueeInfo {
}
