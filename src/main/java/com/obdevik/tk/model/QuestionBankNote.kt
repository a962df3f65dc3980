/*
 * Holds one note left on a question, with its text, author profile, question type and timestamps,
 * as plain mutable properties.
 */
package com.obdevik.tk.model

/**
 * Every property has a default, so the class can be built with no arguments; isExpand and
 * containsSenWords start false.
 */
data class QuestionBankNote(
    var businessId: String = "",

    var businessName: String = "",

    var createTime: String = "",

    var id: Int = 0,

    var mainContent: String = "",

    var noteText: String = "",

    var questionId: Int = 0,

    var parentQuestionId: Int = 0,

    var questionType: Int = 0,

    var questionTypeName: String = "",

    var type: Int = 0,

    var updateTime: String = "",

    var userAvatar: String = "",

    var userId: Int = 0,

    var status: Int = 0,

    var userNick: String = "",

    var isExpand: Boolean = false,

    var containsSenWords: Boolean = false,

    var year: Int = 0
)
