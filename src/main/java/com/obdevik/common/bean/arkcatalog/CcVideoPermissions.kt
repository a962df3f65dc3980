/*
 * Mutable holder of integer identifiers plus one string identifier, each defaulting to zero or
 * empty.
 */
package com.obdevik.common.bean.arkcatalog

data class CcVideoPermissions(
    var type: Int = 0,
    var subjectId: Int = 0,
    var questionId: Int = 0,
    var knowledgeId: String = "",
    var examId: Int = 0,

    var userId: Int = 0,
    var userProductId: Int = 0,
    var videoId: Int = 0,
    var staffId: Int = 0
)
