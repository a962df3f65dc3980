// Stand-in for the polyv SDK's download failure reason (com.easefun.polyvsdk.PolyvDownloaderErrorReason).
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {
    private final String cause;

    public PolyvDownloaderErrorReason(String cause) {
        this.cause = cause;
    }

    public String getCause() {
        return cause;
    }
}
