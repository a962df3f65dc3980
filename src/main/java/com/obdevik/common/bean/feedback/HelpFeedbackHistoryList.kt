/*
 * One page of feedback history entries, with its page number, page size, page count and total.
 */
package com.obdevik.common.bean.feedback

data class HelpFeedbackHistoryList(
    val data: List<HelpFeedbackHistory>,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val total: Int
)
