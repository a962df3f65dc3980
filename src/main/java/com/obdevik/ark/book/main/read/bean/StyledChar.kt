/*
 * Holds one text unit as a String, an optional style and two mutable position indexes.
 */
package com.obdevik.ark.book.main.read.bean

import com.obdevik.ark.model.book.TextStyle

data class StyledChar(
    val char: String,
    val style: TextStyle? = null,
    var globalIndex: Int = 0,
    var bookIndex:Int=0
)
