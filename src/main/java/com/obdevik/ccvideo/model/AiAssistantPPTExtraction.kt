/*
 * Holds PPT extraction data: an Int-coded flag, a status and a non-null chapter list that starts
 * empty.
 */
package com.obdevik.ccvideo.model

data class AiAssistantPPTExtraction(
    var isPptExtractionEnabled: Int = 0,
    var status: Int = 0,
    var autoChapterVOS: MutableList<AutoChapterVO> = mutableListOf()
)
