package com.talrivel.qh.bean;

/**
 * Shared holder of the value-added service picked on a course-detail page.
 */
public class AddServiceBean extends IdValueBean {
    public static AddServiceBean instents;

    public static AddServiceBean getInstents() {
        if (instents == null) {
            instents = new AddServiceBean();
        }
        return instents;
    }
}
