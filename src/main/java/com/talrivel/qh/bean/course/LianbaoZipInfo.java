/*
 * Bundles a main course, a service course and their matched-course package.
 */
package com.talrivel.qh.bean.course;

public class LianbaoZipInfo {
    public BaseCourseInfo mainCourseInfo;
    public BaseCourseInfo serviceCourseInfo;
    public HotMatchCourseNewInfo hotMatchCourseInfo;
}
