package com.talrivel.qh.bean.h5;

/** The page's group-buy progress argument: the course whose group-buy progress page opens. */
public class GroupProgressBean {
    private String courseId;

    public String getCourseId() { return courseId; }
}
