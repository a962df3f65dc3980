/*
 * Study-room payload whose toUiModel turns it into the StudyRoom UI model, deriving a category
 * from subjectName, an action from its argument, at most three avatars and a display label.
 */
package com.obdevik.find.studyroom.list

data class StudyRoomResponse(
        val createTime: String = "",
        val creator: String = "",
        val id: Int = 0,
        val liveProductCategoryName: String = "",
        val liveProductId: Int = 0,
        val liveProductName: String = "",
        val maxOnlineRecord: Int = 0,
        val name: String = "",
        val ongoingLive: StudyRoomOngoingLiveResponse? = null,
        val onlineCount: Int = 0,
        val sort: Int = 0,
        val status: Int = 0,
        val subjectName: String = "",
        /** 学科 code */
        val subjectCode: String = "",
        val tools: List<StudyRoomToolResponse> = emptyList(),
        /** 当前用户是否已加入该自习室 */
        val joined: Boolean? = null,
        /** 用户头像列表 */
        val topAvatars: List<StudyRoomPartnerResponse> = emptyList(),
) {
    /**
     * The joined argument picks the action, not the joined property: true gives STUDY, and false
     * (the default) gives ENTER.
     */
    fun toUiModel(joined: Boolean = false): StudyRoom {
        val category = StudyRoomCategory.fromSubjectName(subjectName)
        // The id widens from Int to Long. Five partners yield only the first three avatars. A
        // DEFAULT category with a blank subjectName gives the label 其他.
        return StudyRoom(
                id = id.toLong(),
                name = name,
                category = category,
                onlineCount = onlineCount,
                action = if (joined) StudyRoomAction.STUDY else StudyRoomAction.ENTER,
                topAvatars = topAvatars.take(3).map { it.avatar },
                subjectDisplayName = if (category != StudyRoomCategory.DEFAULT) category.label
                      else subjectName.ifBlank { "其他" },
        )
    }
}
