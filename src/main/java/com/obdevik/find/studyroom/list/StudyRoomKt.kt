/*
 * Builds a fixed sample response for a politics room with twelve people online and three partners:
 * two studying and one resting.
 */
package com.obdevik.find.studyroom.list

fun mockStudyRoomResponse(): StudyRoomResponse {
    // The total of 12 is set on its own and does not come from the three partners listed.
    return StudyRoomResponse(
        id = 1,
        roomName = "考研政治冲刺自习室",
        totalOnlineCount = 12,
        status = 1,
        subjectName = "政治",
        partners = listOf(
            StudyRoomPartnerResponse(userName = "学习伙伴1", status = "studying", userId = 1L),
            StudyRoomPartnerResponse(userName = "学习伙伴2", status = "studying", userId = 2L),
            StudyRoomPartnerResponse(userName = "学习伙伴3", status = "resting", userId = 3L)
        )
    )
}
