/*
 * Fetches a book's chapter catalog by forwarding its id unchanged to the shared book API.
 */
package com.obdevik.ark.book

import com.obdevik.ark.api.BookApiManager
import com.obdevik.ark.model.book.EBookCatalog
import com.obdevik.network.bean.HttpResult

suspend fun getEbookChapterList(bookId: Int): HttpResult<List<EBookCatalog>> {
    return BookApiManager.api.getEbookChapterList(bookId)
}
