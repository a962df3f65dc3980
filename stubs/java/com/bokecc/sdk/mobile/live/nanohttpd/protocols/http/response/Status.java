// Stand-in for the CC SDK's relocated NanoHTTPD status codes (nanohttpd...response.Status): the ones the
// in-tree M3U8ProxyServer answers with.
package com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.response;

public enum Status {
    OK(200, "OK"),
    BAD_REQUEST(400, "Bad Request"),
    NOT_FOUND(404, "Not Found"),
    INTERNAL_ERROR(500, "Internal Server Error");

    private final int requestStatus;
    private final String description;

    Status(int requestStatus, String description) {
        this.requestStatus = requestStatus;
        this.description = description;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public String getDescription() {
        return requestStatus + " " + description;
    }
}
