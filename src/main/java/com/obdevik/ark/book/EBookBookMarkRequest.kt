/*
 * Suspends while posting the user-book request to the bookmark endpoint, returning HttpResult
 * wrapping an Int.
 */
package com.obdevik.ark.book

import com.obdevik.ark.api.BookApiManager
import com.obdevik.ark.model.book.RequestUserBook
import com.obdevik.network.bean.HttpResult

suspend fun eBookBookMarkRequest(requestUserBook: RequestUserBook): HttpResult<Int> =
    BookApiManager.api.postEBookBookMark(requestUserBook)
