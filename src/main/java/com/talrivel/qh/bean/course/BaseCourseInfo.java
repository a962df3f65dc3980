/*
 * Holds a course's id, name, picture and boxed price, which may be null.
 */
package com.talrivel.qh.bean.course;

public class BaseCourseInfo {
    public String courseId;
    public String courseName;
    public String coursePic;
    public Float coursePrice;
}
