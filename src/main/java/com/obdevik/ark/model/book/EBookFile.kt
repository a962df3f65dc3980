/*
 * Holds an e-book file's name, URL and integer type, each defaulting to empty or zero.
 */
package com.obdevik.ark.model.book

data class EBookFile(
    var name: String = "",
    var url: String = "",
    var type: Int = 0
)
