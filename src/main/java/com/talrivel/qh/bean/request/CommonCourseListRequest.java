package com.talrivel.qh.bean.request;

/** Body of the product search: the keyword and the page (from 0). */
public class CommonCourseListRequest {
    public String keyword;
    public int pageIndex;
    /** The teacher page's filters: 1 recorded, 2 live; "0" free only; the teacher's courses. */
    public Integer classType;
    public String priceRange;
    public String teacherName;
}
