/*
 * Groups three mutable lists of chapter content, chapter models and integer ids, each empty by
 * default.
 */
package com.obdevik.ark.model.book

data class EBookContentRoot(
    var ebookChapterUserContentVOList: MutableList<EBookChapterUserContent> = mutableListOf(),
    var ebookChapterUserModelVOList: MutableList<EBookChapterUserModel> = mutableListOf(),
    var collectRelationIdList: MutableList<Int> = mutableListOf()
)
