/*
 * Loads one page of messages for a content type, with a pageSize value that the caller does not
 * pass in.
 */
package com.obdevik.mine.api

suspend fun MineRepository.loadMsgList(pageNum: Int, contentType: Int) =
    MineApiManager.api.loadMsgList(pageNum, pageSize, contentType)
