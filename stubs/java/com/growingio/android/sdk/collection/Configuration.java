// Stand-in for the GrowingIO 2.x SDK start-up configuration: holds the settings the app passes in.
package com.growingio.android.sdk.collection;

public class Configuration {
    boolean debugMode;
    boolean testMode;
    boolean disabled;
    String channel;

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public Configuration setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public Configuration setDisabled(boolean disabled) {
        this.disabled = disabled;
        return this;
    }
}
