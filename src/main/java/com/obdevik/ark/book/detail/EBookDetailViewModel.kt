package com.obdevik.ark.book.detail

/**
 * Sections are kept in this order; the two action bars below differ only in their third entry.
 */
val eBookDetailTitle = listOf(
    BookSection.SUMMARY,
    BookSection.TABLE_OF_CONTENTS,
    BookSection.COPYRIGHT_INFO
)

/**政治书底部操作栏*/
val eBookPoliticsDetailBottomActionBar = listOf(
    StudyAction.NOTE,
    StudyAction.BOOKMARK,
    StudyAction.UNDERLINE
)

/**英语书底部操作栏*/
val eBookEnglishDetailBottomActionBar = listOf(
    StudyAction.NOTE,
    StudyAction.BOOKMARK,
    StudyAction.NEW_WORD
)
