/*
 * Mutable data class with the same fields as the bookmark record plus a contentStyle string; every
 * property defaults to zero or empty, and the generated equals, hashCode and copy cover all of
 * them.
 */
package com.obdevik.ark.model.book

data class EBookUserContentStyle(
    var batchId: Int = 0,
    var bookId: Int = 0,
    var contentId: Int = 0,
    var chapterId: Int = 0,
    var contentStyle: String = "",
    var productId: Int = 0,
    var id: Int = 0,
    var userId: Int = 0,
    var isDelete: Int = 0,
    var offsetEnd: Int = 0,
    var offsetStart: Int = 0,
    var selectedContent: String = "",
    var createTime: String = "",
    var updateTime: String = "",
)
