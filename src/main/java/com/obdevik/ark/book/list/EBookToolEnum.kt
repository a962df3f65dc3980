/*
 * Fixed set of tool entries, each pairing a display title with a mipmap icon resource from the
 * app's resources.
 */
package com.obdevik.ark.book.list

import androidx.annotation.DrawableRes
import com.obdevik.ark.R

enum class EBookToolEnum(val title: String, @DrawableRes val iconResId: Int) {

   POLITICS_QUESTION("政治千题练", R.mipmap.ic_study_book_tools_politics),
   ENGLISH_WORD("背单词", R.mipmap.ic_study_book_tools_english),
   PEOPLE_READING("人民日报领读", R.mipmap.ic_study_book_tools_the_people);
}
