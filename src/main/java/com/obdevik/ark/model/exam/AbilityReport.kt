/*
 * Holds one question type's score, with userScore read against totalScore.
 */
package com.obdevik.ark.model.exam

/**
 * A no-argument instance carries scores of 80 out of 100.
 */
data class AbilityReport(
    var questionType: Int=0,
    var questionTypeName: String="很对很很对很很对很很对很很对很",
    var totalScore: Double=100.00,
    var userScore: Double=80.00
)
