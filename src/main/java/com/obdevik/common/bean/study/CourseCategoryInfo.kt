/*
 * A course category with a selection flag; nullable id, no defaults.
 */
package com.obdevik.common.bean.study

data class CourseCategoryInfo(
        var id: Int?,
        var name: String,
        var isSelect: Boolean
)
