package com.talrivel.qh.bean;

/** One page of the collected courses (COLLECTION_LIST): {status, msg, data: {collection}}. */
public class CollectCourse {
    private int status;
    private PageBean2<CollectCourseBean> data;

    public int getStatus() { return status; }
    public PageBean2<CollectCourseBean> getData() { return data; }
}
