/*
 * Stand-in for the CC video SDK's local DRM decryption server, which no registry serves. There is
 * no encrypted stream to decrypt here: it keeps its settings and answers with no port.
 */
package com.bokecc.sdk.mobile.drm;

public class DRMServer {

    private int requestRetryCount;
    private boolean started;

    public void setRequestRetryCount(int count) {
        requestRetryCount = count;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public int getPort() {
        return 0;
    }

    public void reset() {
    }

    public void resetLocalPlay() {
    }

    public void disconnectCurrentStream() {
    }
}
