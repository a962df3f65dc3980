/*
 * Pairs a paper with its questions; paper, tsAnswersVO and type have no defaults, so callers must
 * supply them.
 */
package com.obdevik.tk.model

data class QuestionBankQuestionInfo(
    var paper: PaperQuestions,
    var questions: List<QuestionAnalyticalQuestion> = ArrayList(),
    var tsAnswersVO: TsAnswers,
    var subjectVO:SubjectVO?=null,
    var type: Int
)
