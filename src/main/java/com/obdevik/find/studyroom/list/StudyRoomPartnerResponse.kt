/*
 * Partner user entry; StudyRoomResponse.toUiModel reads only its avatar field.
 */
package com.obdevik.find.studyroom.list

data class StudyRoomPartnerResponse(
        val avatar: String = "",
        val nickname: String = "",
        val studyStatus: String = "",
        val userId: Long = 0L,
)
