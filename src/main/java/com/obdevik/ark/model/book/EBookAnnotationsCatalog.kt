/*
 * Holds an id and name alongside mutable lists of user notes, content styles and bookmarks.
 */
package com.obdevik.ark.model.book

/**
 * Every property has a default, so a call with no arguments gives id 0 and empty lists.
 */
data class EBookAnnotationsCatalog(
    var id: Int = 0,
    var name: String = "",
    var userNoteList: MutableList<EBookUserNote> = mutableListOf(),
    var contentStyleList: MutableList<EBookUserContentStyle> = mutableListOf(),
    var userBookMarkList: MutableList<EBookUserBookMark> = mutableListOf()
)
