package com.talrivel.qh.bean;

/**
 * An id and its name, as a course-detail or registration picker holds its choice.
 */
public class IdValueBean {
    private String id = "";
    private String value = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
