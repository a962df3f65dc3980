// Stand-in for the CC video SDK's failure (com.bokecc.sdk.mobile.exception.HuodeException): an error code
// and a message.
package com.bokecc.sdk.mobile.exception;

public class HuodeException extends Exception {
    private final ErrorCode errorCode;

    public HuodeException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public int getIntErrorCode() {
        return errorCode.Value();
    }
}
