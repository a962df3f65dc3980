/*
 * Holds a chapter's start and end, headline and attached PptExtractionVO entries.
 */
package com.obdevik.ccvideo.model

data class AutoChapterVO(
    var end: Long = 0L,
    var start: Long = 0L,
    var headline: String = "",
    var pptExtractionVOList: MutableList<PptExtractionVO> = arrayListOf()
)
