// Stand-in for the CC video SDK's media modes (com.bokecc.sdk.mobile.play.MediaMode).
package com.bokecc.sdk.mobile.play;

public enum MediaMode {
    VIDEO,
    AUDIO,
    VIDEOAUDIO
}
