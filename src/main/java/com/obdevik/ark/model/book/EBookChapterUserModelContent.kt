/*
 * Pairs a model type and relation id with EbookContent entries, empty by default.
 */
package com.obdevik.ark.model.book

data class EBookChapterUserModelContent(
    var modelType: Int = 0,
    var relationId: Int = 0,
    var contentVOList: List<EbookContent> = mutableListOf()
)
