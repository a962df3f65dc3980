package com.talrivel.qh.bean;

/** A live session of a course: title, content (the room address), spare (the live id) and userPhone (the room password). */
public class LiveMoreBean {
    private String title;
    private String content;
    private String spare;
    private String userPhone;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSpare() {
        return spare;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
