/*
 * Purchase parameters; courseType defaults to "0", coursePackageId and goLive to empty strings,
 * and the rest stay null.
 */
package com.talrivel.qh.bean.h5;

public class BuyCourseInfo {
    public String courseId;
    public String courseType = "0";//0 直播 1 有时间点的
    public String coursePackageId = "";
    public String goLive = "";//1 直播间
    public String activityType;
    public String activityId; //拼团活动id
}
