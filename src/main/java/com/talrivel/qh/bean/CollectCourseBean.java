package com.talrivel.qh.bean;

/** A collected course: the collection's id (to delete it), the course and what the row shows. */
public class CollectCourseBean {
    private String id;
    private String courseId;
    private String title;
    private String mainPicture;
    private String catalogName;

    public String getId() { return id; }
    public String getCourseId() { return courseId; }
    public String getTitle() { return title; }
    public String getMainPicture() { return mainPicture; }
    public String getCatalogName() { return catalogName; }
}
