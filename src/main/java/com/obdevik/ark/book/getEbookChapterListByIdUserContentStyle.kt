/*
 * Fetches the user's content styles for one chapter of an e-book within a product.
 */
package com.obdevik.ark.book

import com.obdevik.ark.api.BookApiManager
import com.obdevik.ark.model.book.EBookUserContentStyle
import com.obdevik.network.bean.HttpResult

suspend fun getEbookChapterListByIdUserContentStyle(
    eBookId: Int,
    productId: Int,
    chapterId: Int
): HttpResult<List<EBookUserContentStyle>> {
    // All three ids are Int, so a swapped order still compiles but asks for the wrong records.
    return BookApiManager.api.getEbookChapterListByIdUserContentStyle(
        eBookId,
        productId,
        chapterId
    )
}
