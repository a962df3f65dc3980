package com.obdevik.ccvideo.download.bean;

/**
 * EventBus event posted when a download changes; course and video ids and the download are set when one finished.
 */
public class ArkDownloadRefresh {
    private String courseId;
    private String videoId;
    private com.obdevik.ccvideo.download.video.ArkVideoDownloadInfo downloadInfo;

    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public com.obdevik.ccvideo.download.video.ArkVideoDownloadInfo getDownloadInfo() { return downloadInfo; }
    public void setDownloadInfo(com.obdevik.ccvideo.download.video.ArkVideoDownloadInfo downloadInfo) { this.downloadInfo = downloadInfo; }
}
