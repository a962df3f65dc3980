// Stand-in for the BJY SDK's error (com.baijiayun.livebase.context.LPError): a code and a message that
// the players and rooms hand to their error listeners.
package com.baijiayun.livebase.context;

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
