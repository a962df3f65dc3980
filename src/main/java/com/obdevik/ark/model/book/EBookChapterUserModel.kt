/*
 * Per-chapter model list; modelName is nullable but defaults to an empty string.
 */
package com.obdevik.ark.model.book

data class EBookChapterUserModel(
    var chapterId: Int = 0,
    var ebookChapterUserModelContentVOList: List<EBookChapterUserModelContent> = mutableListOf(),
    var modelName: String? = ""
)
