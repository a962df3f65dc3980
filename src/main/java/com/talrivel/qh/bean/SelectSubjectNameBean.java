package com.talrivel.qh.bean;

/**
 * Shared holder of the subject picked on a course-detail page.
 */
public class SelectSubjectNameBean extends IdValueBean {
    public static SelectSubjectNameBean instents;

    public static SelectSubjectNameBean getInstents() {
        if (instents == null) {
            instents = new SelectSubjectNameBean();
        }
        return instents;
    }
}
