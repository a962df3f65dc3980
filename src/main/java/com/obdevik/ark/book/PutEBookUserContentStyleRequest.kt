/*
 * Passes a prebuilt request body to the book API's content style call and returns its result as
 * is.
 */
package com.obdevik.ark.book

import com.obdevik.ark.api.BookApiManager
import com.obdevik.network.bean.HttpResult
import okhttp3.RequestBody

private suspend fun putEBookUserContentStyleRequest(body: RequestBody): HttpResult<Any> = BookApiManager.api.putEBookUserContentStyle(body)
