// Stand-in for the CC live SDK's replay address info (com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo):
// only the subtitle tracks of a replay, each with its file URL.
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayUrlInfo {

    public static class SubtitleData {
        private Subtitle subtitle;
        private Subtitle subtitle2;

        public Subtitle getSubtitle() {
            return subtitle;
        }

        public Subtitle getSubtitle2() {
            return subtitle2;
        }
    }

    public static class Subtitle {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
