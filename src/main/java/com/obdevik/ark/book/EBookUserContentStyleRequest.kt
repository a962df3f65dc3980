/*
 * Suspends while posting the user-book request to the content-style endpoint, returning HttpResult
 * wrapping an Int.
 */
package com.obdevik.ark.book

import com.obdevik.ark.api.BookApiManager
import com.obdevik.ark.model.book.RequestUserBook
import com.obdevik.network.bean.HttpResult

suspend fun eBookUserContentStyleRequest(requestUserBook: RequestUserBook): HttpResult<Int> =
    BookApiManager.api.postEBookUserContentStyle(requestUserBook)
