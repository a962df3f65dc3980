package com.talrivel.qh.bean.live;

import java.util.List;

/**
 * Suggestion block: an int id, one position slot with a type, text and three images, and a course
 * list.
 */
public class LiveSuggestInfo {
    public int id;
    public int positionOneType;
    public String positionOne;
    public String positionOnePcImg;
    public String positionOneMobileImg;
    public String positionOnePadImg;
    public List<LiveSuggestCourseBean> courses;
}
