/*
 * Row for one downloaded video: its ids, the course and parent level it belongs to, its download
 * status and sizes, ordering and owner, and five spare text columns. The nineteen-argument
 * constructor copies each argument to the field of the same name, and the empty constructor leaves
 * Strings null and numbers 0 for the setters, which only assign without checks.
 * MenuInfo.videoInfos is the in-memory list such rows can be gathered into under a menu, but
 * nothing in this class links the two.
 */
package com.talrivel.qh.bean.downloadBean;

/**
 * Entity stored by the greenDAO {@link com.talrivel.qh.greendao.VideoInfoDao} (table "VIDEO_INFO").
 */
public class VideoInfo {
    public String id;
    public String courseId;
    /**
     * Parent link, read and written through getPId and setPId with a capital P.
     */
    public String pId;
    public String videoName;
    public String videoId;
    /**
     * Kept as text, so any comparison must match the exact string; no allowed values are defined
     * or checked here.
     */
    public String status;
    public long currentSize;
    /**
     * With currentSize and totalSize a caller can derive progress, for example 250 of 1000 gives
     * 25 percent; since totalSize stays 0 until set, that division needs a guard, and dividing the
     * two longs directly truncates to 0 unless one is cast.
     */
    public long totalSize;
    public long createTime;
    public String userId;
    public long sort;
    /**
     * Spelled videType, without the o, in the field, getter and setter alike; keep that spelling
     * wherever columns or names are matched.
     */
    public String videType;
    public String pathType;
    public int bitrate;
    public String expandParam1;
    public String expandParam2;
    public String expandParam3;
    public String expandParam4;
    public String expandParam5;

    /**
     * Fourteen of the nineteen parameters are Strings and four are longs, so swapping neighbours
     * such as videoName and videoId, or currentSize and totalSize, compiles and silently stores
     * wrong values.
     */
    public VideoInfo(String id, String courseId, String pId, String videoName, String videoId, String status, long currentSize, long totalSize, long createTime, String userId, long sort, String videType, String pathType, int bitrate, String expandParam1, String expandParam2, String expandParam3, String expandParam4, String expandParam5) {
        this.id = id;
        this.courseId = courseId;
        this.pId = pId;
        this.videoName = videoName;
        this.videoId = videoId;
        this.status = status;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.createTime = createTime;
        this.userId = userId;
        this.sort = sort;
        this.videType = videType;
        this.pathType = pathType;
        this.bitrate = bitrate;
        this.expandParam1 = expandParam1;
        this.expandParam2 = expandParam2;
        this.expandParam3 = expandParam3;
        this.expandParam4 = expandParam4;
        this.expandParam5 = expandParam5;
    }

    public VideoInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPId() {
        return pId;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public String getVideType() {
        return videType;
    }

    public void setVideType(String videType) {
        this.videType = videType;
    }

    public String getPathType() {
        return pathType;
    }

    public void setPathType(String pathType) {
        this.pathType = pathType;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public String getExpandParam1() {
        return expandParam1;
    }

    public void setExpandParam1(String expandParam1) {
        this.expandParam1 = expandParam1;
    }

    public String getExpandParam2() {
        return expandParam2;
    }

    public void setExpandParam2(String expandParam2) {
        this.expandParam2 = expandParam2;
    }

    public String getExpandParam3() {
        return expandParam3;
    }

    public void setExpandParam3(String expandParam3) {
        this.expandParam3 = expandParam3;
    }

    public String getExpandParam4() {
        return expandParam4;
    }

    public void setExpandParam4(String expandParam4) {
        this.expandParam4 = expandParam4;
    }

    public String getExpandParam5() {
        return expandParam5;
    }

    public void setExpandParam5(String expandParam5) {
        this.expandParam5 = expandParam5;
    }
}
