/*
 * Response model for one study room tool. Every field has a default, and products is a nullable
 * list that starts out empty.
 */
package com.obdevik.find.studyroom.list

data class StudyRoomToolResponse(
    val icon: String = "",
    val id: Int = 0,
    val linkUrl: String = "",
    val miniProgramCodes: String = "",
    val name: String = "",
    val products: List<StudyRoomToolProductResponse>? = emptyList(),
    val sort: Int = 0,
    val toolType: Int = 0
)
