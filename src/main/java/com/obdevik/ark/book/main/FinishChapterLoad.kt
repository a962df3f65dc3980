/*
 * Places a newly laid-out chapter into ReadBook's current, previous or next text-chapter slot by
 * comparing its index with durChapterIndex, then asks the callback to refresh; chapters further
 * away are dropped.
 */
package com.obdevik.ark.book.main

import com.obdevik.ark.book.main.read.bean.BookElement
import com.obdevik.ark.book.main.read.provider.ChapterProvider
import com.obdevik.ark.model.book.EBook
import com.obdevik.ark.model.book.EBookChapter
import com.qh.tool.log.QHLog

internal fun ReadBook.finishChapterLoad(
    chapter: EBookChapter,
    isUpUnderLine: Boolean,
    book: EBook,
    bookElementList: List<BookElement>,
    upContent: Boolean,
    resetPageOffset: Boolean,
) {
    // With durChapterIndex 5, only indices 4, 5 and 6 pass, so each chapter that passes matches
    // exactly one branch below.
    if (durChapterIndex - 1 <= chapter.chapterIndex && chapter.chapterIndex <= durChapterIndex + 1) {
        when (chapter.chapterIndex) {
            durChapterIndex -> {
                val time = System.nanoTime()
                if (isUpUnderLine) {
                    // Re-applies underlines to the existing layout instead of rebuilding it;
                    // throws if curTextChapter is still null.
                    upUnderLine(curTextChapter!!)
                } else {
                    curTextChapter = ChapterProvider.getTextChapter(
                        book,
                        chapter,
                        bookElementList,
                        chapterSize
                    )
                }
                QHLog.i("measureTime", "2耗时: ${(System.nanoTime() - time) / 1000000.0} ms")
                if (upContent) {
                    callBack?.upContent(resetPageOffset = resetPageOffset)
                }
                // These calls run even when upContent is false.
                callBack?.upView()
                curPageChanged()
                callBack?.contentLoadFinish()
            }

            durChapterIndex - 1 -> {
                prevTextChapter =
                    ChapterProvider.getTextChapter(book, chapter, bookElementList, chapterSize)
                if (upContent) {
                    // Passes offset -1 here and 1 for the next chapter, together with
                    // resetPageOffset.
                    callBack?.upContent(-1, resetPageOffset)
                }
            }

            durChapterIndex + 1 -> {
                nextTextChapter =
                    ChapterProvider.getTextChapter(book, chapter, bookElementList, chapterSize)
                if (upContent) {
                    callBack?.upContent(1, resetPageOffset)
                }
            }
        }
    }
}
