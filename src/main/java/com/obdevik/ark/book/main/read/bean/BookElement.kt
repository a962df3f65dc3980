/*
 * Holds one element of a book being read, with defaults for everything but its page type, and
 * sorts PageType values into three nested groups. Every type isSelect accepts is also accepted by
 * isBookMark, and every isBookMark type by isPageContent.
 */
package com.obdevik.ark.book.main.read.bean

import com.obdevik.ark.model.book.EBookQuestion
import com.obdevik.ark.model.book.EbookContent
import com.obdevik.ark.model.book.TextRangeStyle

/**
 * Only pageType must be given. contentStyle and isQuestionTop are var, so they can change after
 * construction; the other fields change only through copy().
 */
data class BookElement(
    val title: String = "",
    val content: String = "",
    val paperIdList: List<Int> = mutableListOf(),// 试卷ID列表
    val question: EBookQuestion? = null,
    val wordElement: WordElement? = null,
    val analyze: String = "",
    var contentStyle: List<TextRangeStyle> = mutableListOf(),
    val pageType: PageType,
    val cornerType: CornerType? = null,
    val ebookContent: EbookContent? = null,
    var isQuestionTop: Boolean = false,
)
fun PageType.isPageContent(): Boolean {
    /**
     * Builds a new list on each call and checks membership; KNOWLEDGE_FRAMEWORK, CONTENT_LABEL,
     * PAPER_QUESTIONS_ANSWER and both component types return false.
     */
    return this in listOf(
        PageType.CHAPTER_START,
        PageType.TITLE_LEVEL_1,
        PageType.TITLE_LEVEL_2,
        PageType.TITLE_LEVEL_3,
        PageType.PARAGRAPH,
        PageType.IMAGE,
        PageType.PRACTICE_QUESTIONS,
        PageType.PRACTICE_QUESTIONS_ANSWER,
        PageType.COMMON_TITLE_LEVEL_1,
        PageType.ENGLISH_TITLE_LEVEL_2,
        PageType.ENGLISH_TITLE_LEVEL_3,
        PageType.ENGLISH_WORD
    )
}

/**
 * The isPageContent set without CHAPTER_START, IMAGE and COMMON_TITLE_LEVEL_1.
 */
fun PageType.isBookMark(): Boolean {
    return this in listOf(
        PageType.TITLE_LEVEL_1,
        PageType.TITLE_LEVEL_2,
        PageType.TITLE_LEVEL_3,
        PageType.PARAGRAPH,
        PageType.PRACTICE_QUESTIONS,
        PageType.PRACTICE_QUESTIONS_ANSWER,
        PageType.ENGLISH_TITLE_LEVEL_2,
        PageType.ENGLISH_TITLE_LEVEL_3,
        PageType.ENGLISH_WORD
    )
}

/**
 * The narrowest group: PRACTICE_QUESTIONS_ANSWER and the English types return false here but true
 * for isBookMark.
 */
fun PageType.isSelect(): Boolean {
    return this in listOf(
        PageType.TITLE_LEVEL_1,
        PageType.TITLE_LEVEL_2,
        PageType.TITLE_LEVEL_3,
        PageType.PARAGRAPH,
        PageType.PRACTICE_QUESTIONS
    )
}
