/*
 * Carries a note's text with the question, paper, subject and product ids it belongs to.
 */
package com.obdevik.tk.model

import java.io.Serializable

/**
 * Implements Serializable, so it can go through Java serialization.
 */
data class QuestionBankNoteAdd(

    var businessLine: Int = 0,

    var noteText: String = "",

    var paperId: Int = 0,

    var id: Int = 0,

    var productCurriculumId: Int = 0,

    var productId: Int = 0,

    var questionId: Int = 0,

    var parentQuestionId: Int = 0,

    var subjectId: Int = 0
):Serializable
