/*
 * Reports a content load failure by printing its stack trace only.
 */
package com.obdevik.ark.book.main

internal fun printLoadContentError(e: Throwable) {
    e.printStackTrace()
}
