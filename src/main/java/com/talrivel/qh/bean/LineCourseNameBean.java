package com.talrivel.qh.bean;

/**
 * Shared holder of the offline course picked on a course-detail page.
 */
public class LineCourseNameBean extends IdValueBean {
    public static LineCourseNameBean instents;

    public static LineCourseNameBean getInstents() {
        if (instents == null) {
            instents = new LineCourseNameBean();
        }
        return instents;
    }
}
