/*
 * Event carrying one course id, passed to its only constructor.
 */
package com.talrivel.qh.bean.event;

public class PaySuccessRecommendCourseEvent {

    public PaySuccessRecommendCourseEvent(String courseId) {
        this.courseId = courseId;
    }

    public String courseId;
}
