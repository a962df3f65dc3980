/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.talrivel.qh.bean.course;

public class CourseDetailRefresh {
}
