/*
 * Pairs a rank list with one user's entry, both defaulting empty.
 */
package com.obdevik.tk.model

data class QuestionBankRankingListRoot(
    var rankList: MutableList<QuestionBankUserRank> = mutableListOf(),
    var userRank: QuestionBankUserRank = QuestionBankUserRank()
)
