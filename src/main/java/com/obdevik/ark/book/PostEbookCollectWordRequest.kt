/*
 * Posts bookId, isCollect and wordId in one body to the book API and returns its result.
 */
package com.obdevik.ark.book

import com.obdevik.ark.api.BookApiManager
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.network.bean.HttpResult

suspend fun postEbookCollectWordRequest(bookId: Int, isCollect: Int, wordId: Int): HttpResult<Any> {
    // isCollect is sent unchecked, as whatever integer the caller gives.
    val body = jsonBody {
        put("bookId", bookId)
        put("isCollect", isCollect)
        put("wordId", wordId)
    }
    return BookApiManager.api.postEbookCollectWord(body)
}
