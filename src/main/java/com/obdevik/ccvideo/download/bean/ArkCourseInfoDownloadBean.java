package com.obdevik.ccvideo.download.bean;

/**
 * A downloaded course with the number and total size of its finished videos and handouts, as the
 * download list shows it.
 */
public class ArkCourseInfoDownloadBean {
    public String id;
    public String productId;
    public String productCurriculumId;
    public String courseName;
    public String courseImg;
    public long courseExpiredTime;
    public long createTime;
    public String userId;
    public int num;
    public long size;
    public boolean isCheck;
}
