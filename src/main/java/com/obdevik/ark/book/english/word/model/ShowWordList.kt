/*
 * Titled group of WordExtend entries with a frequency and a type code; its list may be set to
 * null.
 */
package com.obdevik.ark.book.english.word.model

data class ShowWordList(var title: String = "",
                        var frequency: Int = 0,
                        var list: MutableList<WordExtend>? = arrayListOf(),
                        var type: Int = 0)
