/*
 * Pairs an added-value image address with a list of courses.
 */
package com.talrivel.qh.bean.course;

import java.util.List;

public class HotMatchCourseInfo {

    public String addedValueImg;
    public List<CommonCourseListBean> courses;
}
