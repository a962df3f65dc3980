/*
 * Holds one study tool entry: only name and icon are required, and every other field defaults to
 * zero or empty.
 */
package com.obdevik.find.studyroom.detail

data class StudyTool(
    val name: String,
    val icon: String,
    val id: Int = 0,
    val linkUrl: String = "",
    val miniProgramCodes: String = "",
    val miniProgramOriginalId: String = "",
    val miniProgramAppId: String = "",
    val toolType: Int = 0,
    val productIds: List<Int> = emptyList()
)
