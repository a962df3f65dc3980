/*
 * Suggested course entry with a title, a teacher, images, sales count and a low-to-high price
 * range. Prices are float fields.
 */
package com.talrivel.qh.bean.live;

public class LiveSuggestCourseBean {
    public String id;
    public String pictures;//动态免费课使用
    public String mainPicture;
    public long delAt;
    public String title;
    public float lowPrice;
    public float highPrice;
    public String teacherName;
    public int classType;
    public int activityType;
    public int salesVolume;//下单人数，可以入销量，虚拟加销量

}
