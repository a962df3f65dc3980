/*
 * Suspend wrapper forwarding appId unchanged to MineApiManager.api.getAiSessionInfo, returning its
 * result.
 */
package com.obdevik.mine.api

suspend fun getAiSessionInfo(appId: Int) = MineApiManager.api.getAiSessionInfo(appId)
