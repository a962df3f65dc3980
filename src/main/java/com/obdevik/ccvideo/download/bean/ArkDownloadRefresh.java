package com.obdevik.ccvideo.download.bean;

/**
 * EventBus event posted when a download changes; course and video ids are set when one finished.
 */
public class ArkDownloadRefresh {
    private String courseId;
    private String videoId;

    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
}
