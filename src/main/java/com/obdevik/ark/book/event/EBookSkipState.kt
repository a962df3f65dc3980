/*
 * Maps integers to skip states, with NONE as the fallback.
 */
package com.obdevik.ark.book.event

enum class EBookSkipState(val value: Int) {
    NONE(0),
    SAVE_PROGRESS(1);

    companion object {
        fun fromValue(value: Int): EBookSkipState {
            // For example, fromValue(5) matches no entry and yields NONE.
            return entries.firstOrNull { it.value == value } ?: NONE
        }
    }
}
