// Stand-in for the CC video SDK's error codes (com.bokecc.sdk.mobile.exception.ErrorCode): Value() is the
// number the app turns into a message.
package com.bokecc.sdk.mobile.exception;

public enum ErrorCode {
    /** A download that cannot run (status 203). */
    DOWNLOAD_FAILED(203);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int Value() {
        return value;
    }
}
