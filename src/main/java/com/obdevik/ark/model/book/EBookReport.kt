/*
 * Carries one study report for a user product, with duration, progress and last chapter and
 * content positions.
 */
package com.obdevik.ark.model.book

import com.obdevik.common.utils.getDateYMDHMS

/**
 * reportTime is formatted from the clock when each instance is built, and source is a val that
 * stays 2 unless the constructor gets another value.
 */
data class EBookReport(
    var userProductId: Int = 0,
    var reportTime: String = getDateYMDHMS(System.currentTimeMillis()),
    val source: Int = 2,
    var studyDuration: Int = 0,
    var learnProgress: Double = 0.0,
    var lastLearningChapterId: Int = 0,
    var lastEbookChapterModelId: Int = 0,
    var lastStudyContentIndex: Int = 0
)
