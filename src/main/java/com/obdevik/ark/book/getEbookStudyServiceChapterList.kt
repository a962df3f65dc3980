/*
 * Fetches a book's study-service chapter catalog, filtered by a numeric type that goes unchanged
 * to the book API.
 */
package com.obdevik.ark.book

import com.obdevik.ark.api.BookApiManager
import com.obdevik.ark.model.book.EBookCatalog
import com.obdevik.network.bean.HttpResult

suspend fun getEbookStudyServiceChapterList(
    bookId: Int,
    type: Int
): HttpResult<List<EBookCatalog>> {
    return BookApiManager.api.getEbookStudyServiceChapterList(bookId, type)
}
