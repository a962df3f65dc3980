/*
 * Holds one page of MessageInfo entries with its paging counters.
 */
package com.obdevik.common.bean.mine

data class MessageInfoList(
    val data: List<MessageInfo>,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val total: Int
)
