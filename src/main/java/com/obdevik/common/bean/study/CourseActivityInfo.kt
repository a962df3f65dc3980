/*
 * Mutable course activity data; every field defaults, allowing no-argument construction.
 */
package com.obdevik.common.bean.study

data class CourseActivityInfo(
        var courseCount: Int = 0,
        var id: Int = 0,
        var name: String ="",
        var productId: Int = 0,
)
