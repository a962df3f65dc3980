/*
 * Event carrying two strings, params and cate2Id, both set by its only constructor.
 */
package com.talrivel.qh.bean.event;

public class UpdataCourseListEvent {

    public String params;
    public String cate2Id;

    public UpdataCourseListEvent(String params, String cate2Id) {
        this.params = params;
        this.cate2Id = cate2Id;
    }
}
