/*
 * Holds auto-chapter results with Int-coded flag and status fields; the list is nullable and
 * defaults to empty.
 */
package com.obdevik.ccvideo.model

data class AiAssistantAutoChapters(
    var id: Int = 0,
    var isAutoChaptersEnabled: Int = 0,
    var status: Int = 0,
    var autoChaptersRespVOList: MutableList<AutoChaptersRespVO>? = mutableListOf()
)
