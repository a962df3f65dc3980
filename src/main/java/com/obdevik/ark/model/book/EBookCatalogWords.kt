/*
 * Mutable word record; every field has a default, so it can be built with no arguments.
 */
package com.obdevik.ark.model.book

data class EBookCatalogWords(
    var frequency: Int = 0,
    var interpretation: String = "",
    var phoneticSymbol: String = "",
    var word: String = "",
    var wordId: Int = 0,
    var contentId: Int = 0
)
