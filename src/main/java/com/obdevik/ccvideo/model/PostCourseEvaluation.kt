/*
 * Holds one evaluation record as mutable fields; every property has a default, so a no-argument
 * constructor exists.
 */
package com.obdevik.ccvideo.model

data class PostCourseEvaluation(
    var entryType: Int = 2,
    var evaluationContent: String = "",
    var evaluationStar: Int = 0,
    var productId: Int = 0,
    var resourceId: Int = 0,
    var resourceName: String = "",
    var resourceType: Int = 0
)
