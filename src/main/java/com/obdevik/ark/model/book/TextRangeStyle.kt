/*
 * Applies one TextStyle to the span between the start and end offsets.
 */
package com.obdevik.ark.model.book

data class TextRangeStyle(

    // 开始
    var start: Int = 0,

    // 结束
    var end: Int = 0,

    // style
    var style: TextStyle
)
