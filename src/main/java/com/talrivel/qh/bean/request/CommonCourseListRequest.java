package com.talrivel.qh.bean.request;

/** Body of the product search: the keyword and the page (from 0). */
public class CommonCourseListRequest {
    public String keyword;
    public int pageIndex;
}
