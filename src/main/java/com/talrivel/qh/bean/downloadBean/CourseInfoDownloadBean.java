/*
 * Adds a count and a byte size to the inherited course fields; both default to 0.
 */
package com.talrivel.qh.bean.downloadBean;

public class CourseInfoDownloadBean extends CourseInfo {
    public int num;
    public long size; //课程大小
}
