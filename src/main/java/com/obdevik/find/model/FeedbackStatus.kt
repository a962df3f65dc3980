/*
 * Maps integer feedback codes, which start at 1, to statuses with display labels; fromValue
 * returns NOT_EVALUATED for unmatched codes such as 0.
 */
package com.obdevik.find.model

enum class FeedbackStatus(val value: Int, val desc: String) {
    NOT_EVALUATED(1, "未评价"),
    UNRESOLVED(2, "未解决"),
    RESOLVED(3, "已解决");

    companion object {
        fun fromValue(value: Int): FeedbackStatus {
            return FeedbackStatus.values().firstOrNull { it.value == value } ?: NOT_EVALUATED
        }
    }
}
