// Stand-in for the CC live SDK's replay address info (com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo):
// only the subtitle tracks of a replay, each with its file URL, name and style.
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayUrlInfo {

    public static class SubtitleData {
        private Subtitle subtitle;
        private Subtitle subtitle2;
        private int defaultSubtitle;

        public Subtitle getSubtitle() {
            return subtitle;
        }

        public Subtitle getSubtitle2() {
            return subtitle2;
        }

        public int getDefaultSubtitle() {
            return defaultSubtitle;
        }
    }

    public static class Subtitle {
        private String url;
        private String subtitleName;
        private double size;
        private String color;
        private String surroundColor;
        private double bottom;
        private int sort;

        public String getSubtitleName() {
            return subtitleName;
        }

        public double getSize() {
            return size;
        }

        public String getColor() {
            return color;
        }

        public String getSurroundColor() {
            return surroundColor;
        }

        public double getBottom() {
            return bottom;
        }

        public int getSort() {
            return sort;
        }

        public String getUrl() {
            return url;
        }
    }
}
