/*
 * One laid-out character: its string, horizontal start and end, index, content id, optional style
 * and selection flag.
 */
package com.obdevik.ark.book.main.read.bean

import com.obdevik.ark.model.book.TextStyle

data class TextChar(
    var index: Int = 0,
    val charData: String,
    var start: Float,
    var end: Float,
    var contentId: Int = 0,
    var charStyle: TextStyle? = null,
    var selected: Boolean = false
)
