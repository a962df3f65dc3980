package com.obdevik.ark.book.main.read.factory

import com.obdevik.ark.book.main.ReadBook
import com.obdevik.ark.book.main.read.bean.TextPage
import com.obdevik.ark.book.main.read.view.PageView

/**
 * Pages of the book around the shown one, from ReadBook's three laid-out chapters. A move within a
 * chapter sets ReadBook's page index; a move across a chapter edge moves ReadBook to the next or
 * previous chapter.
 */
class TextPageFactory(private val pageView: PageView) {

    /** The shown page; an empty page while the chapter is not laid out. */
    val currentPage: TextPage
        get() = ReadBook.curTextChapter?.getPage(ReadBook.durChapterPos()) ?: TextPage()

    val prevPage: TextPage
        get() {
            val pos = ReadBook.durChapterPos()
            if (pos > 0) ReadBook.curTextChapter?.getPage(pos - 1)?.let { return it }
            return ReadBook.prevTextChapter?.let { it.getPage(it.lastIndex) } ?: TextPage()
        }

    val nextPage: TextPage
        get() {
            val pos = ReadBook.durChapterPos()
            val cur = ReadBook.curTextChapter
            if (cur != null && pos < cur.lastIndex) cur.getPage(pos + 1)?.let { return it }
            return ReadBook.nextTextChapter?.getPage(0) ?: TextPage()
        }

    fun hasPrev(): Boolean = ReadBook.durChapterIndex > 0 || ReadBook.durChapterPos() > 0

    fun hasNext(): Boolean {
        val cur = ReadBook.curTextChapter
        return ReadBook.durChapterIndex < ReadBook.chapterSize - 1 ||
                (cur != null && ReadBook.durChapterPos() < cur.lastIndex)
    }

    fun moveToNext(upContent: Boolean): Boolean {
        if (!hasNext()) return false
        val cur = ReadBook.curTextChapter
        if (cur != null && ReadBook.durChapterPos() < cur.lastIndex) {
            ReadBook.setPageIndex(ReadBook.durChapterPos() + 1)
            if (upContent) pageView.upContent(resetPageOffset = true)
        } else {
            ReadBook.moveToNextChapter(upContent)
        }
        return true
    }

    fun moveToPrev(upContent: Boolean): Boolean {
        if (!hasPrev()) return false
        if (ReadBook.durChapterPos() > 0) {
            ReadBook.setPageIndex(ReadBook.durChapterPos() - 1)
            if (upContent) pageView.upContent(resetPageOffset = true)
        } else {
            ReadBook.moveToPrevChapter(upContent)
        }
        return true
    }
}
