/*
 * Holds two reconnect settings, a count limit and an interval in milliseconds, supplied together
 * at construction and changeable through setters. No range checks exist, so zero or negative
 * values are stored exactly as given.
 */
package org.jaltavia.webrtc.sdk.bean;

public class VloudConnectConfig {
    private int reconnectCountLimit;
    private int reconnectIntervalMs;

    public VloudConnectConfig(int reconnectCountLimit, int reconnectIntervalMs) {
        this.reconnectCountLimit = reconnectCountLimit;
        this.reconnectIntervalMs = reconnectIntervalMs;
    }

    public int getReconnectCountLimit() {
        return reconnectCountLimit;
    }

    public int getReconnectIntervalMs() {
        return reconnectIntervalMs;
    }

    public void setReconnectCountLimit(int reconnectCountLimit) {
        this.reconnectCountLimit = reconnectCountLimit;
    }

    public void setReconnectIntervalMs(int reconnectIntervalMs) {
        this.reconnectIntervalMs = reconnectIntervalMs;
    }
}
