/*
 * Row for one locally stored watch record: which course and video, how far playback got, counts
 * and owner, plus five spare text columns. The sixteen-argument constructor copies each argument
 * to the field of the same name, and the empty constructor leaves Strings null and numbers 0 for
 * the setters, which only assign. Its videoType is a String, whereas WatchHistoryBean's is an int,
 * so copying between the two needs a conversion.
 */
package com.talrivel.qh.bean.downloadBean;

/**
 * Entity stored by the greenDAO {@link com.talrivel.qh.greendao.WatchHistoryInfoDao} (table "WATCH_HISTORY_INFO").
 */
public class WatchHistoryInfo {
    public String id;
    public String courseId;
    public String videoId;
    /**
     * A double, unlike the long time fields beside it; nothing here keeps it consistent with
     * currentTime or totalTime.
     */
    public double position;
    public String videoName;
    public String videoType;
    public long totalTime;
    /**
     * A ratio built from currentTime and totalTime alone is integer division: 300 / 1200 gives 0,
     * not 0.25, unless one side is cast to double first, and a totalTime of 0 must be guarded.
     */
    public long currentTime;
    public long createTime;
    public String userId;
    /**
     * Starts at 0 and is only replaced, never incremented, by this class.
     */
    public int learnCount;
    /**
     * Spare columns with no meaning here; they stay null unless set.
     */
    public String expandParam1;
    public String expandParam2;
    public String expandParam3;
    public String expandParam4;
    public String expandParam5;

    /**
     * Argument order is checked only by type: three longs follow each other (totalTime,
     * currentTime, createTime), so swapping any two compiles and silently stores wrong times.
     */
    public WatchHistoryInfo(String id, String courseId, String videoId, double position, String videoName, String videoType, long totalTime, long currentTime, long createTime, String userId, int learnCount, String expandParam1, String expandParam2, String expandParam3, String expandParam4, String expandParam5) {
        this.id = id;
        this.courseId = courseId;
        this.videoId = videoId;
        this.position = position;
        this.videoName = videoName;
        this.videoType = videoType;
        this.totalTime = totalTime;
        this.currentTime = currentTime;
        this.createTime = createTime;
        this.userId = userId;
        this.learnCount = learnCount;
        this.expandParam1 = expandParam1;
        this.expandParam2 = expandParam2;
        this.expandParam3 = expandParam3;
        this.expandParam4 = expandParam4;
        this.expandParam5 = expandParam5;
    }

    /**
     * Leaves every field at its default, so a row built this way has null ids until setters fill
     * them.
     */
    public WatchHistoryInfo() {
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

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public double getPosition() {
        return position;
    }

    public void setPosition(double position) {
        this.position = position;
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

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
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

    public int getLearnCount() {
        return learnCount;
    }

    public void setLearnCount(int learnCount) {
        this.learnCount = learnCount;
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
