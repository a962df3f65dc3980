package com.talrivel.qh.bean.course;

/**
 * The detail of a course (api/v2/course-details/details): names, class hours, expiry, picture, the
 * course type ("1" recorded, "2" live, "3" face to face, "4" VIP) and its study group.
 */
public class CourseInfoDetailBean {
    public String courseId;
    public String courseName;
    public String courseType;
    public String categoryId;
    public String categoryName;
    public Integer classHour;
    public Long delTime;
    public String mobileDetailsImageUrl;
    public QqGroupInfo qqGroupInfo;

    /** The course's study group: type "1" QQ (qq), "2" WeChat (wechat), "3" WeChat group. */
    public static class QqGroupInfo {
        public String type;
        public String qq;
        public String wechat;
    }
}
