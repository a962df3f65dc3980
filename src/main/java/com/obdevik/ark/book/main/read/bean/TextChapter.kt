/*
 * Holds one chapter's laid-out pages with its place in the book. getPage returns null for an index
 * outside 0..lastIndex instead of throwing.
 */
package com.obdevik.ark.book.main.read.bean

import com.obdevik.ark.model.book.EBook

/**
 * A chapter laid out into pages by ChapterProvider.getTextChapter.
 */
data class TextChapter(
    val chapterIndex: Int,
    val title: String,
    val chapterId: Int,
    val pages: List<TextPage>,
    val pageLines: List<Int>,
    val pageLengths: List<Int>,
    val chapterSize: Int,
    val book: EBook
) {
    val pageSize: Int get() = pages.size

    val lastIndex: Int get() = pages.lastIndex

    fun getPage(index: Int): TextPage? = pages.getOrNull(index)
}
