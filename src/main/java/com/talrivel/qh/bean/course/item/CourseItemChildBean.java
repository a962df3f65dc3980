/*
 * Serializable holder for one video or live entry under a course item, keeping string times,
 * identifiers and an int sort key; it only stores and prints values.
 */
package com.talrivel.qh.bean.course.item;

import java.io.Serializable;

/**
 * All fields are Strings or an int, so default Java serialization covers the whole bean.
 */
public class CourseItemChildBean implements Serializable {

    /**
     * Both times are kept as Strings exactly as set; nothing here parses, checks or compares them.
     */
    private String endTime;
    private String startTime;
    private String videoName;
    private String videoType;
    private String videoId;
    private String videoContent;
    private String datatype; //是否是直播
    private String liveId;
    /**
     * Starts at 0, so every entry whose sort key was never set shares the value 0 in any
     * comparison on it.
     */
    private int videoSort =0; //直播排序的

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoContent() {
        return videoContent;
    }

    public void setVideoContent(String videoContent) {
        this.videoContent = videoContent;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * Returns 0 unless setVideoSort was called with another value.
     */
    public int getVideoSort() {
        return videoSort;
    }

    public void setVideoSort(int videoSort) {
        this.videoSort = videoSort;
    }

    @Override
    public String toString() {
        // Strings are quoted and videoSort is not; null fields print as 'null'.
        return "CourseItemChildBean{" +
                "endTime='" + endTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", videoName='" + videoName + '\'' +
                ", videoType='" + videoType + '\'' +
                ", videoId='" + videoId + '\'' +
                ", videoContent='" + videoContent + '\'' +
                ", datatype='" + datatype + '\'' +
                ", liveId='" + liveId + '\'' +
                ", videoSort=" + videoSort +
                '}';
    }
}
