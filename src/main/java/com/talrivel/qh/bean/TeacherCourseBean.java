package com.talrivel.qh.bean;

/**
 * A teacher's live course list page (its rows are read straight from the JSON).
 */
public class TeacherCourseBean {
}
