/*
 * Holds the full course list as MyAllCourse entries; empty until assigned.
 */
package com.obdevik.common.bean.study

/**
描述：所有课程
*/
class AllCourse{
    var content:List<MyAllCourse> = ArrayList()
}
