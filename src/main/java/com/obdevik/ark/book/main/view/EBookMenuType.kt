/*
 * Defines the text-selection menu actions, each pairing a Chinese label with its menu icon
 * drawable resource.
 */
package com.obdevik.ark.book.main.view

import androidx.annotation.DrawableRes
import com.obdevik.ark.R

enum class EBookMenuType(val label: String, @DrawableRes val iconResId: Int) {
    COPY("复制", R.mipmap.ic_study_book_main_menu_copy),
    UNDERLINE("划线", R.mipmap.ic_study_book_main_menu_underline),
    CANCEL_UNDERLINE("删除划线", R.mipmap.ic_study_book_main_menu_cancel_underline),
    NOTE("笔记", R.mipmap.ic_study_book_main_menu_note),
    AI("AI问书", R.mipmap.ic_study_book_main_menu_ai)
}
