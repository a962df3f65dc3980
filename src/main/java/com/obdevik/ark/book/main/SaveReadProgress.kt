/*
 * Copies the current chapter and page indices into book; does nothing when book is null.
 */
package com.obdevik.ark.book.main

internal fun ReadBook.saveReadProgress() {
    book?.also {
        it.durChapterIndex = durChapterIndex
        it.durChapterPos = durPageIndex
    }
}
