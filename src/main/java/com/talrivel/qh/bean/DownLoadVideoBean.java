/*
 * Holds four string fields of a video with plain getters and setters and no other logic.
 */
package com.talrivel.qh.bean;

/**
 * A video picked for download on the course download page (held by SelectDownLoadVideoBean).
 */
public class DownLoadVideoBean {
    /**
     * All fields default to "", so an unset field reads as empty text instead of null; id and
     * videoId are separate fields and may hold different values.
     */
    private String id = "";
    private String videoId = "";
    private String videoName = "";
    private String videoSupplier = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoSupplier() {
        return videoSupplier;
    }

    public void setVideoSupplier(String videoSupplier) {
        this.videoSupplier = videoSupplier;
    }
}
