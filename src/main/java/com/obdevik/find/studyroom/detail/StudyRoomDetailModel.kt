/*
 * Converts study-room network responses into the detail screen's UI models, and also supplies
 * fixed preview data. toDetailUiState builds the room state from a room response plus values the
 * caller passes in, expanding the room's tools with a separately fetched mini-program config list.
 * toStudyPartners maps partner responses to list entries and marks the caller's own entry.
 */
package com.obdevik.find.studyroom.detail

import com.obdevik.find.studyroom.list.StudyRoomMiniProgramConfig
import com.obdevik.find.studyroom.list.StudyRoomPartnerResponse
import com.obdevik.find.studyroom.list.StudyRoomResponse

/**
 * Fixed sample list of seven tools, each a name plus a one-character icon glyph.
 */
val detailPreviewTools = listOf(
    StudyTool("背单词", "A"),
    StudyTool("长难句", "译"),
    StudyTool("政治千题练", "政"),
    StudyTool("作文批改", "文"),
    StudyTool("公式手册", "∑"),
    StudyTool("每月时政", "政"),
    StudyTool("张宇刷题", "✎")
)

/**
 * Thirty sample partners: every index with index % 4 == 1 (1, 5, 9, …) is resting and the rest are
 * studying; only index 0 gets the self label.
 */
val detailPreviewPartners = List(30) { index ->
    val status = index % 4
    StudyPartner(
        name = if (index == 0) "我" else "张同学",
        duration = if (status == 1) "休息中" else "学习中",
        studying = status != 1
    )
}

/**
 * onlineCount and userAvatar come from the caller, not from the response; tools are ordered by
 * their sort value before expansion, so tools expanded from one entry stay together at that
 * entry's position.
 */
fun StudyRoomResponse.toDetailUiState(
    onlineCount: Int,
    userAvatar: String,
    miniProgramConfigs: List<StudyRoomMiniProgramConfig> = emptyList()
): StudyRoomDetailUiState {
    // ongoingLive stays null when the response has no live; teacher names are joined into one
    // string.
    return StudyRoomDetailUiState(
        roomName = name,
        liveProductId = liveProductId,
        joined = joined,
        onlineCount = onlineCount,
        userAvatar = userAvatar,
        ongoingLive = ongoingLive?.let { live ->
            StudyRoomLive(
                studyRoomId = id,
                productId = liveProductId,
                curriculumNodeId = live.curriculumNodeId,
                liveUserProductId = live.liveUserProductId,
                liveId = live.liveId,
                liveName = live.liveName,
                liveRoomId = live.liveRoomId,
                liveSource = live.liveSource,
                startTime = live.startTime,
                endTime = live.endTime,
                status = live.status,
                purchaseCount = live.purchaseCount,
                teacherNamesStr = live.teacherNames.joinToString("、")
            )
        },
        tools = tools.orEmpty().sortedBy { it.sort }.flatMap { item ->
            if (item.toolType == 4) {
                // Rebuilt for each type-4 tool; if two configs share a code, associateBy keeps the
                // later one.
                val configMap = miniProgramConfigs.associateBy { it.code }
                // Example: codes "a, b ,a,,c" become a, b, c; codes with no matching config are
                // dropped, so an entry matching nothing contributes no tools.
                item.miniProgramCodes.orEmpty()
                    .split(',')
                    .map(String::trim)
                    .filter(String::isNotBlank)
                    .distinct()
                    .mapNotNull { code -> configMap[code] }
                    .map { configItem ->
                        StudyTool(
                            name = configItem.name,
                            icon = configItem.img,
                            id = item.id,
                            linkUrl = configItem.path,
                            miniProgramCodes = configItem.code,
                            miniProgramOriginalId = configItem.originalId,
                            miniProgramAppId = configItem.appId,
                            toolType = item.toolType
                        )
                    }
            } else {
                // Every other tool type yields exactly one tool; products (sort 2, id 5) and (sort
                // 1, id 0) give productIds [5], since ids ≤ 0 are removed after sorting.
                listOf(
                    StudyTool(
                        name = item.name.orEmpty(),
                        icon = item.icon.orEmpty(),
                        id = item.id,
                        linkUrl = item.linkUrl.orEmpty(),
                        miniProgramCodes = item.miniProgramCodes.orEmpty(),
                        toolType = item.toolType,
                        productIds = item.products.orEmpty()
                            .sortedBy { product -> product.sort }
                            .map { product -> product.productId }
                            .filter { id -> id > 0 }
                    )
                )
            }
        }
    )
}

/**
 * With the default 0, or any id ≤ 0, no partner is marked as the current user.
 */
fun List<StudyRoomPartnerResponse>.toStudyPartners(currentUserId: Long = 0L): List<StudyPartner> {
    return map { partner ->
        val online = partner.studyStatus.orEmpty() == "studying"
        val isCurrentUser = currentUserId > 0L && partner.userId == currentUserId
        StudyPartner(
            name = when {
                isCurrentUser -> "我"
                // A blank or null nickname falls through to the default name.
                partner.nickname.orEmpty().isNotBlank() -> partner.nickname.orEmpty()
                else -> "启航学员"
            },
            duration = if (online) "学习中" else "休息中",
            studying = online,
            avatar = partner.avatar.orEmpty(),
            isMe = isCurrentUser
        )
    }
}
