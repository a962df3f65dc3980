/*
 * Posts the given body to the batch video-ID endpoint, returning a wrapped list of EBookVideoInfo.
 */
package com.obdevik.ark.book

import com.obdevik.ark.api.BookApiManager
import com.obdevik.ark.model.book.EBookVideoInfo
import com.obdevik.network.bean.HttpResult
import okhttp3.RequestBody

suspend fun eBookBatchVideoIdsRequest(body: RequestBody): HttpResult<List<EBookVideoInfo>> =
    BookApiManager.api.postEBookBatchVideoIds(body)
