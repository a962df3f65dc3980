/*
 * Lazily created shared holder for one course's details, such as its name, prices, pictures and
 * ids, kept as plain strings with getters and setters. Every field starts as an empty string, so a
 * getter returns "" rather than null until a setter stores something else. One part of the app can
 * fill it and another can read it through getInstents.
 */
package com.talrivel.qh.bean;

public class LineCourseChildNameBean {
    /**
     * This field is public, so callers can replace or clear the shared instance directly;
     * getInstents then creates a new empty one.
     */
    public static LineCourseChildNameBean instents;

    /**
     * Creates the instance on the first call and returns the same one afterwards, with no
     * synchronization.
     */
    public static  LineCourseChildNameBean getInstents() {
        if (instents == null) {
            instents = new  LineCourseChildNameBean();
        }
        return instents;
    }

    private String courseName="";
    private String protocol = "";//协议或者资料
    /**
     * Prices are kept as text, so any arithmetic needs the caller to parse them.
     */
    private String lowPrice = "";//课程最低折扣价
    private String linechildId = "";//线下课程的分期id
    private String highPrice = "";//课程原价

    private String mainPicture = "";//课程主图
    private String withbook = "";
    private String id = "";
    private String courseId = "";//课程id
    private String pictures = "";
    private String delAt = "";

    private String classType="";

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }


    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getLinechildId() {
        return linechildId;
    }

    public void setLinechildId(String linechildId) {
        this.linechildId = linechildId;
    }

    public String getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    public String getMainPicture() {
        return mainPicture;
    }

    public void setMainPicture(String mainPicture) {
        this.mainPicture = mainPicture;
    }

    public String getWithbook() {
        return withbook;
    }

    public void setWithbook(String withbook) {
        this.withbook = withbook;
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

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getDelAt() {
        return delAt;
    }

    public void setDelAt(String delAt) {
        this.delAt = delAt;
    }
}
