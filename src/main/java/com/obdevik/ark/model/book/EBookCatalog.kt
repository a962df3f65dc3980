/*
 * Holds one e-book catalog entry as a tree node: children nests entries of this same type,
 * alongside ids, timestamps, sort and level values, and attached lists of paper and question ids,
 * videos, audio, files, chapter content and words.
 */
package com.obdevik.ark.model.book

/**
 * Every property has a default, so an instance can be created with no arguments. The nullable
 * lists start empty but may later be set to null, so code that reads them must handle both cases.
 * The three Boolean flags all start as true.
 */
data class EBookCatalog(
    var bookId: Int = 0,
    var children: List<EBookCatalog> = arrayListOf(),
    var createTime: String = "",
    var editFlag: Int = 0,
    var id: Int = 0,
    var contentId: Int = 0,
    var isDelete: Int = 0,
    var level: Int = 0,
    var articleIndex: Int = 0,
    var name: String = "",
    var operator: String = "",
    var paperIdList: List<Int>? = arrayListOf(),
    var parentId: Int = 0,
    var path: String = "",
    var questionIdList: List<Int>? = arrayListOf(),
    var questionTypeLabel: String? = "",
    var sort: Int = 0,
    var starLabel: Int? = 0,
    var updateTime: String = "",
    var isExpanded: Boolean = true,
    var isFiltered: Boolean = true,
    var isMatched: Boolean = true,
    var videoVOList: List<EBookVideo>? = arrayListOf(),
    var audioVOList: List<EBookVideo>? = arrayListOf(),
    var fileList: List<EBookFile>? = arrayListOf(),
    var chapterContentVOList: List<ChapterContent> = arrayListOf(),
    var wordsVOList: List<EBookCatalogWords>? = arrayListOf(),
)
