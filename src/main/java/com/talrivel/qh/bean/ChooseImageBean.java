package com.talrivel.qh.bean;

/** A picture picked for a feedback: its id and local path; ("", "") is the "add a picture" button. */
public class ChooseImageBean {
    private final String id;
    private final String url;

    public ChooseImageBean(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
