/*
 * Chapter record: id and index are read-only after creation, while name and catalog stay mutable.
 */
package com.obdevik.ark.model.book

data class EBookChapter(
    val chapterId: Int = 0,
    val chapterIndex: Int = 0,
    var chapterName: String = "",
    var bookCatalog: EBookCatalog? = null
)
