/*
 * Mutable record of a downloaded course: its id and owner, display name and image, expiry and
 * creation timestamps, and five spare string slots. It is filled either by the eleven-argument
 * constructor or field by field after the no-arg constructor. Public fields and accessors share
 * the same state. CourseInfoDownloadBean extends it with a count and a size.
 */
package com.talrivel.qh.bean.downloadBean;

public class CourseInfo {
    public String id;
    /**
     * Because the field is a String, the local-device value is the text "0" and must be tested
     * with equals, not compared as a number.
     */
    public String userId;//本机 0    其他以user为准
    public String courseName; //课程名称
    public String courseImg; //课程图片
    /**
     * The sentinel -1 is smaller than any real timestamp. Code that compares this value with a
     * clock must check for -1 first, or a course with no timeline will look expired.
     */
    public long courseExpiredTime; //课程到期时间,-1为没时间线
    /**
     * The bean does no ordering itself. The descending order relies only on this value being set
     * when the download is created.
     */
    public long createTime; //课程下载时间 降序排列方便最新下载的视频显示在第一位
    public String expandParam1;
    public String expandParam2;
    public String expandParam3;
    public String expandParam4;
    public String expandParam5;

    /**
     * userId is the sixth parameter here, after createTime, even though it is the second field
     * declared. The two long parameters are next to each other, so swapping courseExpiredTime and
     * createTime compiles without error.
     */
    public CourseInfo(String id, String courseName, String courseImg, long courseExpiredTime, long createTime, String userId, String expandParam1, String expandParam2, String expandParam3, String expandParam4, String expandParam5) {
        this.id = id;
        this.courseName = courseName;
        this.courseImg = courseImg;
        this.courseExpiredTime = courseExpiredTime;
        this.createTime = createTime;
        this.userId = userId;
        this.expandParam1 = expandParam1;
        this.expandParam2 = expandParam2;
        this.expandParam3 = expandParam3;
        this.expandParam4 = expandParam4;
        this.expandParam5 = expandParam5;
    }

    /**
     * Leaves the Strings null and both longs at 0. A 0 expiry is different from the -1 no-timeline
     * sentinel, so set it explicitly if needed.
     */
    public CourseInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public long getCourseExpiredTime() {
        return courseExpiredTime;
    }

    public void setCourseExpiredTime(long courseExpiredTime) {
        this.courseExpiredTime = courseExpiredTime;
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
