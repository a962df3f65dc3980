// Stand-in for the BJY live SDK's error (com.baijiayun.livecore.context.LPError): a code and a message
// that the live room hands to its launch and room listeners.
package com.baijiayun.livecore.context;

public class LPError {
    private final long code;
    private final String message;

    public LPError(long code, String message) {
        this.code = code;
        this.message = message;
    }

    public long getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
