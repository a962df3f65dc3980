/*
 * Pairs a dictionary code with its display name for a school type.
 */
package com.obdevik.mine.model

data class SchoolType(
    var dictCode: String = "",//   字典编码
    var dictName: String = "",//    字典名称
) {

}
