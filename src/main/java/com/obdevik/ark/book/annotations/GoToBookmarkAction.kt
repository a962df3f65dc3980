/*
 * Jumps from the annotations screen back into the book at one bookmark, passing its chapter id,
 * content id and start offset to goMainBook.
 */
package com.obdevik.ark.book.annotations

import com.obdevik.ark.model.book.EBookUserBookMark

internal class GoToBookmarkAction(
    private val bookMarkList: List<EBookUserBookMark>,
    private val index: Int,
    private val activity: EBookAnnotationsActivity
) : Function0<Unit> {
    override fun invoke() {
        val bookmark = bookMarkList[index]
        goMainBook(activity, bookmark.chapterId, bookmark.contentId, bookmark.offsetStart)
    }
}
