/*
 * Fetches the user's bookmarks for one chapter of an e-book within a product, passing the three
 * ids to the book API as given.
 */
package com.obdevik.ark.book

import com.obdevik.ark.api.BookApiManager
import com.obdevik.ark.model.book.EBookUserBookMark
import com.obdevik.network.bean.HttpResult

suspend fun getEbookChapterListByIdUserBookMark(
    eBookId: Int,
    productId: Int,
    chapterId: Int
): HttpResult<List<EBookUserBookMark>> {
    return BookApiManager.api.getEbookChapterListByIdUserBookMark(
        eBookId,
        productId,
        chapterId
    )
}
