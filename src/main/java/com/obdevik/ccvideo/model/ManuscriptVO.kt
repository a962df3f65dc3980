/*
 * Groups subtitle sentences under one paragraph id, and each instance starts with its own empty,
 * appendable list.
 */
package com.obdevik.ccvideo.model

data class ManuscriptVO(
        var paragraphId: String = "",
        var subtitleSentenceVOList: MutableList<SubtitleSentenceVO> = mutableListOf()
)
