package com.obdevik.ark.model.book

//课目录
data class EbookLecture(
        var ebookId: Int = 0,
        var editFlag: Int = 0,
        var id: Int = 0,
        var lectureId: Int = 0,
        var lectureName: String = "",
        var lectureUrl: String = "",
        var sort: Int = 0
)
