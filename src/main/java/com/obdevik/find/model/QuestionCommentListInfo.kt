/*
 * Holds one page of question comments plus paging counts; the list starts empty and every count
 * starts at zero.
 */
package com.obdevik.find.model

data class QuestionCommentListInfo(
    var data: MutableList<QuestionCommentInfo> = mutableListOf(),
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var pages: Int = 0,
    var total: Int = 0
)
