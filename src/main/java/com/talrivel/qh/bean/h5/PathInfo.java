package com.talrivel.qh.bean.h5;

/** The H5 page paths the launcher reads (HTTPInterface.H5_PAGE_PATH): {status, msg, data: {homeUrl, courseDataUrl}}. */
public class PathInfo {
    private PathBean data;

    public PathBean getData() { return data; }

    public static class PathBean {
        private String homeUrl;
        private String courseDataUrl;

        public String getHomeUrl() { return homeUrl; }
        public String getCourseDataUrl() { return courseDataUrl; }
    }
}
