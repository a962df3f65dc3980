/*
 * Models a field as a tree node whose childList holds further nodes of this same type, empty by
 * default.
 */
package com.obdevik.common.bean.preintention

data class ExamFieldRespVOS(
    var fieldName: String = "",
    var id: Int = 0,
    var parentId: Int = 0,
    var inputType: Int = 0,
    var required: Int = 0,
    var selectType: Int = 0,
    var isSelect: Boolean = false,
    var childList: List<ExamFieldRespVOS> = arrayListOf()
)
