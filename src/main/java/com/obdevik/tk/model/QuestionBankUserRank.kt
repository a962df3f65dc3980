/*
 * Carries one user's ranking fields and renders the correct ratio as text, with a percent sign
 * unless isTab is false.
 */
package com.obdevik.tk.model

import java.text.DecimalFormat

/**
 * 用户信息
 */
data class QuestionBankUserRank(
    var correctRatio: Double = 0.toDouble(),
    var createTime: String = "",
    var currentNum: Int = 0,
    var totalNum: Int = 0,
    var userAvatar: String = "",
    var userId: Int = 0,
    var userNick: String = ""
) {
    fun getCorrectRatio(isTab: Boolean = true): String {
        // Pattern 0.## drops trailing zeros: 85.0 gives 85, 85.456 gives 85.46.
        val valFormat = DecimalFormat("0.##").format(correctRatio)
        return if (isTab) "$valFormat%" else valFormat
    }
}
