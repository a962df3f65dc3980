/*
 * Named item with an id and a mutable selection flag, false by default.
 */
package com.obdevik.common.bean.collect

data class CollectQuestionTabClass(
    var id: Int = 0,
    var name: String = "",
    var isSelect: Boolean = false
)
