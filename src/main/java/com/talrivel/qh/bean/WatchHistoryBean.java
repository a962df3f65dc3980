/*
 * A plain record for one watch entry: each field is public and also has a getter and setter that
 * only read or assign it, so callers may fill it either way, and nothing checks or relates the
 * values. Unset primitives read as 0 or 0.0, while classHours reads as null.
 */
package com.talrivel.qh.bean;

/**
 * One watch record as uploaded to the server.
 */
public class WatchHistoryBean {
    public String userid;
    public String courseId;
    public long createdAt;
    public double progress;
    public long totalDuration;
    public long viewingNode;
    public String videoId;
    public String videoName;
    /**
     * An int here, while WatchHistoryInfo keeps its videoType as a String, so moving a value
     * between the two classes needs a conversion.
     */
    public int videoType;
    public int viewingTimes;
    /**
     * Boxed, unlike the other numbers, so it can stay null; unboxing it into an int while it is
     * null throws a NullPointerException, so callers must check first.
     */
    public Integer classHours;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public long getViewingNode() {
        return viewingNode;
    }

    public void setViewingNode(long viewingNode) {
        this.viewingNode = viewingNode;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getViewingTimes() {
        return viewingTimes;
    }

    public void setViewingTimes(int viewingTimes) {
        this.viewingTimes = viewingTimes;
    }

    public Integer getClassHours() {
        return classHours;
    }

    public void setClassHours(Integer classHours) {
        this.classHours = classHours;
    }
}
