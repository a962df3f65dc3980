package com.obdevik.ark.book.main.read.bean

/**
 * An underline or note mark on one line, from char startIndex at x startX to char endIndex at x
 * endX. type is a TextDecorationType value (1 background, 2 wavy, 3 dashed, 4 note).
 */
data class UnderLine(
    val startIndex: Int,
    val endIndex: Int,
    val startX: Float,
    val endX: Float,
    val textChars: MutableList<TextChar>,
    val type: Int,
    val bgColor: String
)
