/*
 * Holds a teacher's id, name and two head fields, all of them required.
 */
package com.obdevik.common.bean.reommend

data class ProductDetailTeacher(
    var id: Int,
    var name: String,
    var teacherHead: String,
    var topicWapHead: String
)
