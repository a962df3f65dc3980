package com.obdevik.ark.model.book

/**
 *   @desc 电子书笔记
 */
data class EBookUserNote(
    var batchId: Int = 0,
    var bookId: Int = 0,
    var chapterId: Int = 0,//章节id
    var contentId: Int = 0,//单元id
    var note: String = "",//笔记内容
    var productId: Int = 0,
    var id: Int = 0,//笔记id
    var userId: Int = 0,
    var isDelete: Int = 0,
    var offsetEnd: Int = 0,
    var offsetStart: Int = 0,
    var selectedContent: String = "",//学习内容
    var createTime: String = "",
    var updateTime: String = ""

)
