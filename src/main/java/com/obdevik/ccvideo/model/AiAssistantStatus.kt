/*
 * Holds AI assistant settings for one id as four Int-coded feature flags, all defaulting to zero.
 */
package com.obdevik.ccvideo.model

data class AiAssistantStatus(
    var id: Int = 0,
    var isAutoChaptersEnabled: Int = 0,
    var isPptExtractionEnabled: Int = 0,
    var isSubtitleEnabled: Int = 0,
    var isSummaryEnabled: Int = 0
)
