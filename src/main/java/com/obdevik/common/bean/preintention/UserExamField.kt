/*
 * Serializable record of a field id and name with its ExamField list, and serializing it needs
 * those list items to be serializable too.
 */
package com.obdevik.common.bean.preintention

import java.io.Serializable

data class UserExamField(
    var fieldId: Int = 0,
    var fieldName: String = "",
    var examFieldVOS: List<ExamField> = arrayListOf(),
    var id: Int = 0
): Serializable
