/*
 * Holds one page of partner entries with paging counters; each field defaults to empty or zero
 * when not supplied.
 */
package com.obdevik.find.studyroom.detail

import com.obdevik.find.studyroom.list.StudyRoomPartnerResponse

data class StudyRoomPartnerPageResponse(
    val data: List<StudyRoomPartnerResponse> = emptyList(),
    val pageNum: Int = 0,
    val pageSize: Int = 0,
    val pages: Int = 0,
    val total: Int = 0
)
