/*
 * Fetches one page of the words collected for a book through the book API.
 */
package com.obdevik.ark.book

import com.obdevik.ark.api.BookApiManager
import com.obdevik.ark.book.english.word.model.NewWordBook
import com.obdevik.common.bean.mine.PageListBean
import com.obdevik.network.bean.HttpResult

suspend fun getEbookCollectWordList(
    bookId: Int,
    pageNum: Int
): HttpResult<PageListBean<List<NewWordBook>>> {
    // The third argument is fixed at 2000 on every call, so callers choose only the book and the
    // page number.
    return BookApiManager.api.getEbookCollectWordList(
        bookId, pageNum, 2000
    )

}
