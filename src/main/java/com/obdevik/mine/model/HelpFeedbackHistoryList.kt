/*
 * Holds one page of feedback history records with its paging counts.
 */
package com.obdevik.mine.model

data class HelpFeedbackHistoryList(
    val `data`: List<HelpFeedbackHistory>,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val total: Int
)
