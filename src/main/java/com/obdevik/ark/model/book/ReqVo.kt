/*
 * Carries the identifiers, offsets, selected text and note sent for one selection in a book's
 * content.
 */
package com.obdevik.ark.model.book

data class ReqVo(
        var batchId: Int = 0,
        var productId: Int = 0,
        var bookId: Int = 0,
        var chapterId: Int = 0,
        var contentId: Int = 0,
        var contentStyle: String = "",
        var offsetEnd: Int = 0,
        var offsetStart: Int = 0,
        var selectedContent: String = "",
        var note: String = ""
)
