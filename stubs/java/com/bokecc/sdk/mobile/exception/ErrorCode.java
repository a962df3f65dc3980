// Stand-in for the CC video SDK's error codes (com.bokecc.sdk.mobile.exception.ErrorCode): Value() is the
// number the app turns into a message.
package com.bokecc.sdk.mobile.exception;

public enum ErrorCode {
    /** A download that cannot run (status 203). */
    DOWNLOAD_FAILED(203),
    /** The play data of a video can't be fetched (106). */
    PLAY_INFO_FAILED(106);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int Value() {
        return value;
    }
}
