/*
 * Study actions, each pairing a display label with a drawable icon; the bottom-bar lists pick
 * three of them.
 */
package com.obdevik.ark.book.detail

import androidx.annotation.DrawableRes
import com.obdevik.ark.R

enum class StudyAction(val label: String, @DrawableRes val res: Int) {
    NOTE("笔记", R.mipmap.ic_study_book_detail_note),
    BOOKMARK("书签", R.mipmap.ic_study_book_detail_bookmark),
    UNDERLINE("划线", R.mipmap.ic_study_book_detail_underline),
    NEW_WORD("生词本", R.mipmap.ic_study_book_detail_new_word)
}
