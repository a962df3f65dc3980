package com.talrivel.qh.ccvideo.downloadutil;

/**
 * One CC video in the download list: which video, under what title and definition, and how far
 * it got (a Downloader status, bytes done of total).
 */
public class DownloadInfo {
    private String videoId;
    private String title;
    private int definition;
    private int status;
    private long start;
    private long end;

    public DownloadInfo(String videoId, String title, int definition, int status) {
        this.videoId = videoId;
        this.title = title;
        this.definition = definition;
        this.status = status;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public int getDefinition() {
        return definition;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public void setProgress(long start, long end) {
        this.start = start;
        this.end = end;
    }

    /** Percent done, 0 while the size is not known. */
    public int getProgress() {
        return end > 0 ? (int) (start * 100 / end) : 0;
    }
}
