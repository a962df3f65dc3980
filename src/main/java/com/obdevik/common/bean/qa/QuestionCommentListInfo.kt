/*
 * Holds one page of question comments with paging counters, defaulting to empty.
 */
package com.obdevik.common.bean.qa

data class QuestionCommentListInfo(
    var data: List<QuestionCommentInfo> = mutableListOf(),
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var pages: Int = 0,
    var total: Int = 0
)
