/*
 * Maps four text decoration kinds to the integer codes one to four.
 */
package com.obdevik.ark.book.annotations

/**
 * type stores the integer code given to each constant.
 */
enum class TextDecorationType(val type: Int) {
    BACKGROUND(1),
    WAVY_UNDERLINE(2),
    DASHED_UNDERLINE(3),
    NOTE_UNDERLINE(4)
}
