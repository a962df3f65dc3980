/*
 * Route strings naming the list and detail destinations of the new-word graph.
 */
package com.obdevik.ark.book.english.word

object NewWordRouteConfig {
    const val NEW_WORD_LIST_PAGE = "NEW_WORD_LIST_PAGE"
    const val NEW_WORD_DETAIL_PAGE = "NEW_WORD_DETAIL_PAGE"
}
