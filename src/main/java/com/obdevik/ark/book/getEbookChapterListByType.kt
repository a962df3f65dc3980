/*
 * Fetches annotation catalog entries for an e-book within a product, filtered by a numeric type
 * that goes unchanged to the book API.
 */
package com.obdevik.ark.book

import com.obdevik.ark.api.BookApiManager
import com.obdevik.ark.model.book.EBookAnnotationsCatalog
import com.obdevik.network.bean.HttpResult

suspend fun getEbookChapterListByType(
    eBookId: Int,
    productId: Int,
    type: Int
): HttpResult<List<EBookAnnotationsCatalog>> {
    return BookApiManager.api.getEbookChapterListByType(eBookId, productId, type)
}
