// Stand-in for the CC video SDK's subtitle modes (com.bokecc.sdk.mobile.play.SubtitleModel); value() is the
// number a downloader is given.
package com.bokecc.sdk.mobile.play;

public enum SubtitleModel {
    FIXED(0);

    private final int value;

    SubtitleModel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
