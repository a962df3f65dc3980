package com.quarivik.home.event

/**
 * 选择考试类型后发送的事件
 */
data class SelectCourseEvent(var mExamTypeId:String="")
