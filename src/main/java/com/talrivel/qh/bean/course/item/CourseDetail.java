/*
 * Plain serializable holder for one course's summary fields, read and written only through its
 * getters and setters, with no logic besides a debug string.
 */
package com.talrivel.qh.bean.course.item;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so default Java serialization covers the whole object.
 */
public class CourseDetail implements Serializable{

    /**
     * Kept as a raw long; nothing here checks or converts it, so it holds exactly what the setter
     * was given.
     */
    private long courseDelTime;
    private String courseId; //课程id
    /**
     * Plain int with no range check; a value never set reads as 0.
     */
    private int courseClasshour;
    private String courseCatalogId;
    private String courseCategoryId;
    private String courseImageUrl;
    private String courseName;

    public long getCourseDelTime() {
        return courseDelTime;
    }

    public void setCourseDelTime(long courseDelTime) {
        this.courseDelTime = courseDelTime;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getCourseClasshour() {
        return courseClasshour;
    }

    public void setCourseClasshour(int courseClasshour) {
        this.courseClasshour = courseClasshour;
    }

    public String getCourseCatalogId() {
        return courseCatalogId;
    }

    public void setCourseCatalogId(String courseCatalogId) {
        this.courseCatalogId = courseCatalogId;
    }

    public String getCourseCategoryId() {
        return courseCategoryId;
    }

    public void setCourseCategoryId(String courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    public String getCourseImageUrl() {
        return courseImageUrl;
    }

    public void setCourseImageUrl(String courseImageUrl) {
        this.courseImageUrl = courseImageUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a null name prints as
        // 'null' and stays distinct from a numeric 0.
        return "CourseDetail{" +
                "courseDelTime=" + courseDelTime +
                ", courseId='" + courseId + '\'' +
                ", courseClasshour=" + courseClasshour +
                ", courseCatalogId='" + courseCatalogId + '\'' +
                ", courseCategoryId='" + courseCategoryId + '\'' +
                ", courseImageUrl='" + courseImageUrl + '\'' +
                ", courseName='" + courseName + '\'' +
                '}';
    }
}
