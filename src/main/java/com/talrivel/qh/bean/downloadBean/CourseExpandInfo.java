/*
 * Mutable holder pairing a course id and a download count with a type code and five free-form
 * string slots. Values go in either all at once through the eight-argument constructor or one by
 * one after the no-arg constructor. The fields are public, so the getters, the setters and direct
 * field access all reach the same state.
 */
package com.talrivel.qh.bean.downloadBean;

//课程扩展信息
public class CourseExpandInfo {

    /**
     * The code is stored as a String, so compare it with equals, for example
     * "0".equals(courseType); == on strings compares references, not text.
     */
    public  String courseType;//app 下载字段 0 直播 1 回播 -1 其他业务
    public String expandParam1;//课程状态  起个名字 在直播中是直播状态
    public String expandParam2;//直播时间 起个名字 在直播中是直播时间
    /**
     * Nothing in this class gives expandParam3 to expandParam5 a meaning, so whoever writes and
     * reads them must agree on their content.
     */
    public String expandParam3;
    public String expandParam4;
    public String expandParam5;
    public String id;  //课程id
    public int num; //课程下载数量

    /**
     * The argument order differs from the field order: id and num come first, then courseType,
     * then the five params. Because seven of the eight arguments are Strings, swapping two of them
     * still compiles.
     */
    public CourseExpandInfo(String id, int num, String courseType, String expandParam1, String expandParam2, String expandParam3, String expandParam4, String expandParam5) {
        this.id = id;
        this.num = num;
        this.courseType = courseType;
        this.expandParam1 = expandParam1;
        this.expandParam2 = expandParam2;
        this.expandParam3 = expandParam3;
        this.expandParam4 = expandParam4;
        this.expandParam5 = expandParam5;
    }

    /**
     * Leaves every String null and num at 0 until setters or field writes fill them in.
     */
    public CourseExpandInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getExpandParam1() {
        return expandParam1;
    }

    public void setExpandParam1(String expandParam1) {
        this.expandParam1 = expandParam1;
    }

    public String getExpandParam2() {
        return expandParam2;
    }

    public void setExpandParam2(String expandParam2) {
        this.expandParam2 = expandParam2;
    }

    public String getExpandParam3() {
        return expandParam3;
    }

    public void setExpandParam3(String expandParam3) {
        this.expandParam3 = expandParam3;
    }

    public String getExpandParam4() {
        return expandParam4;
    }

    public void setExpandParam4(String expandParam4) {
        this.expandParam4 = expandParam4;
    }

    public String getExpandParam5() {
        return expandParam5;
    }

    public void setExpandParam5(String expandParam5) {
        this.expandParam5 = expandParam5;
    }
}
