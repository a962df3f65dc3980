/*
 * Holds one text decoration choice: its style, whether it is selected, and the color resources for
 * underline and background.
 */
package com.obdevik.ark.book.main.view

import com.obdevik.ark.R
import com.obdevik.ark.book.annotations.TextDecorationType

data class EBookActionUnderLine(
    var type: TextDecorationType? = null,
    var isSelect: Boolean = false,
    var underlineColor: Int = R.color.ebook_underline_color1,
    var bgColor: Int =R.color.ebook_bg_color1
)
