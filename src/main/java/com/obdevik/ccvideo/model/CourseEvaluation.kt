/*
 * Holds one course evaluation record with its star rating, text and time, plus the reply and the
 * ids of the linked product, resource and teacher.
 */
package com.obdevik.ccvideo.model

data class CourseEvaluation(
    var company: Int = 0,
    var entryType: Int = 0,
    var evaluationContent: String = "",
    var evaluationLevel: Int = 0,
    var evaluationStar: Int = 0,
    var evaluationTime: String = "",
    var id: Int = 0,
    var productId: Int = 0,
    var productName: String = "",
    var replyContent: String = "",
    var replyOperator: String = "",
    var replyOperatorId: Int = 0,
    var replyTime: String = "",
    var resourceId: Int = 0,
    var resourceName: String = "",
    var teacherId: Int = 0
)
