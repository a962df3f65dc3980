package com.talrivel.qh.bean.h5;

/**
 * videoType is a one-letter String code, so compare it as a string.
 */
public class VideoDetailInfo {
    public String courseId;
    public String videoType;//系列C 公开课K 直播回放S 答疑F
    public String videoId;
}
