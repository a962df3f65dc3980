/*
 * Event carrying a chosen course id and an int type code.
 */
package com.talrivel.qh.bean.event;

public class LianbaoCourseSelectEvent {

    public String courseId;
    public int type; //0 正课  1 试听
}
