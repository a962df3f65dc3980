/*
 * Plain mutable holder for one progress record. It is filled either all at once through the full
 * constructor or field by field through setters, read back through getters, and printed whole by
 * toString. No method checks or derives a value, so whatever a caller sets, even a negative time
 * or an unknown video type, is stored and reported unchanged.
 */
package com.obdevik.common.bean.study;

/**
 * Study progress of one video or live, as reported to the server and kept in table
 * COURSE_STUDY_PROGRESS_INFO until it is sent (CourseStudyProgressInfoDao). Times are in seconds;
 * isDrag is 1 when the position was reached by seeking.
 */
public class CourseStudyProgressInfo {

    /**
     * Boxed, so it stays null until a caller sets it; with the empty constructor every int field
     * starts at 0 and source at null.
     */
    private Long id;
    private int chapterId;
    private int currentTime;
    /**
     * An int rather than a boolean, so values other than 0 and 1 are kept as given.
     */
    private int isDrag;
    private int liveId;
    private int openCourseRecordId;
    private int productId;
    private int reportTime;
    private int userId;
    private int videoId;
    private int videoTotalTime;
    private int videoType;
    private String source;

    /**
     * Leaves all fields at their defaults; callers then fill them through the setters.
     */
    public CourseStudyProgressInfo() {
    }

    /**
     * Eleven of the thirteen parameters are int, in field order, so two swapped arguments such as
     * currentTime and videoTotalTime still compile and land in the wrong fields.
     */
    public CourseStudyProgressInfo(Long id, int chapterId, int currentTime, int isDrag, int liveId, int openCourseRecordId, int productId, int reportTime, int userId, int videoId, int videoTotalTime, int videoType, String source) {
        this.id = id;
        this.chapterId = chapterId;
        this.currentTime = currentTime;
        this.isDrag = isDrag;
        this.liveId = liveId;
        this.openCourseRecordId = openCourseRecordId;
        this.productId = productId;
        this.reportTime = reportTime;
        this.userId = userId;
        this.videoId = videoId;
        this.videoTotalTime = videoTotalTime;
        this.videoType = videoType;
        this.source = source;
    }

    /**
     * Returns null for a record whose id was never set.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public int getIsDrag() {
        return isDrag;
    }

    public void setIsDrag(int isDrag) {
        this.isDrag = isDrag;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public int getOpenCourseRecordId() {
        return openCourseRecordId;
    }

    public void setOpenCourseRecordId(int openCourseRecordId) {
        this.openCourseRecordId = openCourseRecordId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getReportTime() {
        return reportTime;
    }

    public void setReportTime(int reportTime) {
        this.reportTime = reportTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getVideoTotalTime() {
        return videoTotalTime;
    }

    public void setVideoTotalTime(int videoTotalTime) {
        this.videoTotalTime = videoTotalTime;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Lists every field in declaration order; source is wrapped in single quotes, so a null source
     * prints as 'null' and cannot be told apart from the text null.
     */
    @Override
    public String toString() {
        return "CourseStudyProgressInfo{"
                + "id=" + id
                + ", chapterId=" + chapterId
                + ", currentTime=" + currentTime
                + ", isDrag=" + isDrag
                + ", liveId=" + liveId
                + ", openCourseRecordId=" + openCourseRecordId
                + ", productId=" + productId
                + ", reportTime=" + reportTime
                + ", userId=" + userId
                + ", videoId=" + videoId
                + ", videoTotalTime=" + videoTotalTime
                + ", videoType=" + videoType
                + ", source='" + source + "'"
                + "}";
    }
}
