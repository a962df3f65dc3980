/*
 * Maps integer answer codes to statuses with display labels; fromValue turns any unmatched code
 * into NO_ANSWER, so 5 yields NO_ANSWER.
 */
package com.obdevik.find.model

enum class AnswerStatus(val value: Int, val desc: String) {
    NO_ANSWER(0, "未解答"),
    YES_ANSWER(1, "已解答");

    companion object {
        fun fromValue(value: Int): AnswerStatus {
            return AnswerStatus.values().firstOrNull { it.value == value } ?: NO_ANSWER
        }
    }
}
