/*
 * Holds a teacher's id, name and avatar; no field has a default.
 */
package com.obdevik.common.bean.study

data class StudyCenterDetailTeacher(
    var id: Int ,
    var name: String , //老师名字
    var teacherHead: String, //老师头像
)
