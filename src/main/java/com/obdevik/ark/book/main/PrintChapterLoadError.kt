/*
 * Reports a chapter load failure by printing its stack trace.
 */
package com.obdevik.ark.book.main

internal fun printChapterLoadError(e: Throwable) {
    e.printStackTrace()
}
