/*
 * A book record whose identity and name fields are read-only, while word counts, the chapter
 * catalog list and the durChapter values stay mutable.
 */
package com.obdevik.ark.model.book

data class EBook(
    val groupId: Int = 0,
    val id: Int = 0,
    val groupName: String = "",
    val name: String = "",

    val styleTemplate: String = "",
    var wordBookId: Int = 0,
    var wordNumber: Int = 0,
    var chapterList: MutableList<EBookCatalog> = mutableListOf(),

    var durChapterIndex: Int = 0,
    var durChapterPos: Int = 0,
)
