/*
 * Fetches the lecture list for one e-book by forwarding its id to the book API.
 */
package com.obdevik.ark.book

import com.obdevik.ark.api.BookApiManager
import com.obdevik.ark.model.book.EbookLecture
import com.obdevik.network.bean.HttpResult

suspend fun getEbookLectureList(eBookId: Int): HttpResult<List<EbookLecture>> {
    return BookApiManager.api.getEbookLectureList(eBookId)
}
