/*
 * Holds two mutable EBookContentRoot lists, named for chapters with and without children, both
 * empty by default.
 */
package com.obdevik.ark.model.book

data class EBookContentRootList(
    var chapterIdWithChildrenList: MutableList<EBookContentRoot> = mutableListOf(),
    var chapterIdWithOutChildrenList: MutableList<EBookContentRoot> = mutableListOf(),
)
