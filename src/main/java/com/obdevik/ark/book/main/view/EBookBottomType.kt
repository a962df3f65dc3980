/*
 * Lists the actions that EBookBottomAdapter can show. Each constant bundles a display title with a
 * mipmap icon resource. The adapter reads both fields straight into a row's text and image views,
 * so an action added here needs no adapter change.
 */
package com.obdevik.ark.book.main.view

import com.obdevik.ark.R

enum class EBookBottomType(val title: String, val iconRes: Int) {
    ADD_MARK("添加书签", R.mipmap.ic_study_book_main_add_mark),
    REMOVE_MARK("删除书签", R.mipmap.ic_study_book_main_remove_mark),
    CATALOGUE("目录", R.mipmap.ic_study_book_main_catalogue),
    LISTEN_BOOK("听书", R.mipmap.ic_study_book_main_listen_book),
    STUDY("学习", R.mipmap.ic_study_book_main_study),
    NOTE("笔记", R.mipmap.ic_study_book_main_note),
    BOOKMARK("书签", R.mipmap.ic_study_book_main_mark),
    UNDERLINE("划线", R.mipmap.ic_study_book_main_underline),
    SETTINGS("设置", R.mipmap.ic_study_book_main_set),
    NEW_WORD_BOOK("生词本",R.mipmap.ic_study_book_detail_new_word),
    DOWNLOAD_PAPER("下载试卷",R.mipmap.ic_study_book_download_paper)
}
