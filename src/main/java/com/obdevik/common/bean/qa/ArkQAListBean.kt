/*
 * Declares a flat, mutable data holder whose fields, all defaulted, describe one question record
 * along with its answer, handling and feedback state.
 */
package com.obdevik.common.bean.qa

/**
 * Every property has a default (an empty string, zero or a new empty list), so the class can be
 * built with no arguments. All properties are in the primary constructor, so equals, hashCode and
 * copy cover every one of them. The attachment and knowledge lists are shared with any copy, not
 * duplicated.
 */
data class ArkQAListBean(
        var abandonTeacherId: String = "",
        var answerContent: String = "",
        var answerImage: String = "",
        var answerStatus: Int = 0,
        var answerTime: String = "",
        var content: String = "",
        var createTime: String = "",
        var disciplineId: Int = 0,
        var disposeStatus: Int = 0,
        var disposeTime: String = "",
        var disposeType: Int = 0,
        var examYear: String = "",
        var feedbackAnswerStatus: Int = 0,
        var feedbackStatus: Int = 0,
        var feedbackTime: String = "",
        var id: Int = 0,
        var image: String = "",
        var isDelete: String = "",
        var labelIds: String = "",
        var labelName: String = "",
        var oldDisciplineId: Int = 0,
        var questionCloselyNumber: Int = 0,
        var questionCloselyStatus: Int = 0,
        var questionCloselyTime: String = "",
        var questionId: Int = 0,
        var selected: Int = 0,
        var teacherId: Int = 0,
        var teacherName: String = "",
        var type: Int = 0,
        var updateTime: String = "",
        var userId: Int = 0,
        var userPhone: String = "",
        var attachment: MutableList<String> = mutableListOf(),
        var knowledge: MutableList<String> = mutableListOf()
)
