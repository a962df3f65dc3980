/*
 * A course entry's ids, recommendation type and sort position, all defaulting to zero.
 */
package com.obdevik.common.bean.reommend

data class CourseVOInfo(
    var id:Int=0,
    var productId:Int=0,
    var recommendType:Int=0,
    var sort:Int=0
)
