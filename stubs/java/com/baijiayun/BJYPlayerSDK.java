// Stands in for the BaijiaYun (BJY) video player SDK's entry point: its set-up builder only; it plays nothing.
package com.baijiayun;

import android.app.Application;

public final class BJYPlayerSDK {
    private static boolean initialized;

    private BJYPlayerSDK() {}

    public static boolean isInitialized() {
        return initialized;
    }

    public static final class Builder {
        private final Application application;
        private boolean developMode;
        private boolean encrypt;
        private String customDomain = "";

        public Builder(Application application) {
            this.application = application;
        }

        public Builder setDevelopMode(boolean developMode) {
            this.developMode = developMode;
            return this;
        }

        public Builder setCustomDomain(String customDomain) {
            this.customDomain = customDomain;
            return this;
        }

        public Builder setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public void build() {
            initialized = application != null;
        }
    }

    /** A playback room for an online replay (room id and token from the app's server). */
    public static com.baijiayun.playback.PBRoom newPlaybackRoom(android.content.Context context, long roomId, String token) {
        return new com.baijiayun.playback.PBRoom();
    }

    /** A playback room for a downloaded replay (its video and signal files). */
    public static com.baijiayun.playback.PBRoom newPlaybackRoom(android.content.Context context,
            com.baijiayun.download.DownloadModel video, com.baijiayun.download.DownloadModel signal) {
        return new com.baijiayun.playback.PBRoom();
    }
}
