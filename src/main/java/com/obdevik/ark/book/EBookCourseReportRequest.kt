/*
 * Posts an EBookReport to the course-report endpoint; the result payload is typed only as Any.
 */
package com.obdevik.ark.book

import com.obdevik.ark.api.BookApiManager
import com.obdevik.ark.model.book.EBookReport
import com.obdevik.network.bean.HttpResult

suspend fun eBookCourseReportRequest(bookReport: EBookReport): HttpResult<Any> =
    BookApiManager.api.postEBookCourseReport(bookReport)
