/*
 * Fetches the user's notes for one chapter of an e-book within a product, forwarding the three ids
 * to the book API unchanged.
 */
package com.obdevik.ark.book

import com.obdevik.ark.api.BookApiManager
import com.obdevik.ark.model.book.EBookUserNote
import com.obdevik.network.bean.HttpResult

suspend fun getEbookChapterListByIdUserNote(
    eBookId: Int,
    productId: Int,
    chapterId: Int
): HttpResult<List<EBookUserNote>> {
    return BookApiManager.api.getEbookChapterListByIdUserNote(
        eBookId,
        productId,
        chapterId
    )
}
