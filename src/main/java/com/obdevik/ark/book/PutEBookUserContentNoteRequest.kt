/*
 * Passes a request body the caller has already built to the book API's note call and returns its
 * result unchanged.
 */
package com.obdevik.ark.book

import com.obdevik.ark.api.BookApiManager
import com.obdevik.network.bean.HttpResult
import okhttp3.RequestBody

private suspend fun putEBookUserContentNoteRequest(body: RequestBody): HttpResult<Any> = BookApiManager.api.putEBookUserContentNote(body)
