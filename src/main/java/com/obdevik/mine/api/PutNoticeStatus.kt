/*
 * Calls MineApiManager.api.putNoticeStatus, which takes no request body or arguments.
 */
package com.obdevik.mine.api

suspend fun putNoticeStatus() = MineApiManager.api.putNoticeStatus()
