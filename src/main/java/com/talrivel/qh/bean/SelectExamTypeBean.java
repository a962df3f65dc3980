package com.talrivel.qh.bean;

/**
 * Shared holder of the exam type picked on the registration exam-type step.
 */
public class SelectExamTypeBean extends IdValueBean {
    public static SelectExamTypeBean instents;

    public static SelectExamTypeBean getInstents() {
        if (instents == null) {
            instents = new SelectExamTypeBean();
        }
        return instents;
    }
}
