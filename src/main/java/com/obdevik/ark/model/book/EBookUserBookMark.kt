/*
 * Mutable data class for one bookmark record: ids, an offsetStart–offsetEnd span with its selected
 * text, and time strings, all defaulting to zero or empty.
 */
package com.obdevik.ark.model.book

data class EBookUserBookMark(
    var batchId: Int = 0,
    var bookId: Int = 0,
    var contentId: Int = 0,
    var productId: Int = 0,
    var chapterId: Int = 0,
    var id: Int = 0,
    var userId: Int = 0,
    var isDelete: Int = 0,
    var offsetStart: Int = 0,
    var offsetEnd: Int = 0,
    var selectedContent: String = "",
    var createTime: String = "",
    var updateTime: String = ""
)
