/*
 * Plain data holder whose six string fields all default to empty, so it can be built with no
 * arguments.
 */
package com.obdevik.find.studyroom.list

data class StudyRoomMiniProgramConfig(
    val code: String = "",
    val img: String = "",
    val name: String = "",
    val path: String = "",
    val appId: String = "",
    val originalId: String = ""
)
