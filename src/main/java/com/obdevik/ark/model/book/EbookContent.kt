package com.obdevik.ark.model.book

////书籍内容
data class EbookContent(
        var bookId: Int = 0,
        var chapterId: Int = 0,
        var content: String = "",
        var startPosition: Int = 0,
        var contentStyle: String = "",
        var contentType: Int = 0,
        var id: Int = 0,
        var contentLabelVO: ContentLabel? = null,
        var wordType: Int = 0
)
