/*
 * Event with one int type passed to its constructor; FREE_TYPE is 0 and PAY_TYPE is 1.
 */
package com.talrivel.qh.bean.event;

public class LoginSuccessRecommendCourseEvent {


    public int type;

    public static int FREE_TYPE=0;

    public static int PAY_TYPE=1;


    public LoginSuccessRecommendCourseEvent(int type) {
        this.type = type;
    }
}
