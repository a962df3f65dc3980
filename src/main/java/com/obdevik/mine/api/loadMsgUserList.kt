/*
 * Loads the message user list by calling the API directly.
 */
package com.obdevik.mine.api

suspend fun MineRepository.loadMsgUserList() = MineApiManager.api.loadMsgUserList()
