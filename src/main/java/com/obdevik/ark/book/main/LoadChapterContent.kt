/*
 * Builds the element list for the chapter at tileList[index], using a collector picked by the
 * book's styleTemplate, adds exam components, and passes the list with a fresh EBookChapter to
 * contentLoadFinish.
 */
package com.obdevik.ark.book.main

import com.obdevik.ark.book.main.read.bean.BookElement
import com.obdevik.ark.book.main.read.bean.PageType
import com.obdevik.ark.model.book.EBookChapter
import com.obdevik.ark.model.book.EbookContent
import com.obdevik.ark.model.book.Subject
import com.qh.tool.log.QHLog

internal fun ReadBook.loadChapterContent(
    index: Int,
    upContent: Boolean,
    resetPageOffset: Boolean,
    isUpUnderLine: Boolean,
) {
    val time = System.nanoTime()
    // index must be in range, or this throws.
    val catalog = this.tileList[index]
    // chapterIndex is the tileList position, while the id and name come from the catalog entry.
    val chapter = EBookChapter(
        chapterId = catalog.id,
        chapterIndex = index,
        chapterName = catalog.name,
        bookCatalog = catalog,
    )
    val bookElementList = arrayListOf<BookElement>()
    // A null book or any other template collects nothing here, so the list holds only what
    // addExamComponent adds.
    when {
        (book?.styleTemplate == Subject.POLITICS.displayName ||
                book?.styleTemplate == Subject.POLITICS_WJ.displayName ||
                book?.styleTemplate == Subject.WK_PAPER.displayName
        ) -> {
            collectElementsRecursive(catalog, bookElementList)
            if (book?.styleTemplate == Subject.POLITICS.displayName) {
                // 找到第一个二级标题的下标
                val firstTitle2Index = bookElementList.indexOfFirst { it.pageType == PageType.TITLE_LEVEL_2 }
                // A result of -1 (no level-2 title) or 0 (title already first) inserts nothing.
                // With the title at 3, the heading goes to 3 and the title moves to 4; the heading
                // takes the title's chapterId, or 0 if it has none.
                if (firstTitle2Index > 0) {
                    bookElementList.add(
                        firstTitle2Index, BookElement(
                            pageType = PageType.KNOWLEDGE_FRAMEWORK,
                            content = "考点解析",                           // 标题文字
                            ebookContent = EbookContent(
                                chapterId = bookElementList[firstTitle2Index].ebookContent?.chapterId ?: 0
                            )
                        )
                    )
                }
            }
        }

        book?.styleTemplate == Subject.ENGLISH.displayName -> {
            collectEnglishElementsRecursive(catalog, bookElementList)
        }
    }
    addExamComponent(catalog, bookElementList)
    QHLog.i("measureTime", "1耗时: ${(System.nanoTime() - time) / 1000000.0} ms")
    contentLoadFinish(
        book = book!!,
        chapter = chapter,
        bookElementList = bookElementList,
        upContent = upContent,
        resetPageOffset = resetPageOffset,
        isUpUnderLine = isUpUnderLine,
    )
}
