/*
 * Report callback that takes a code and message, and its body does nothing.
 */
package com.obdevik.ark.book.base

internal object PostEBookCourseReportCallback : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
    }
}
