/*
 * Suspend wrapper passing appCode unchanged to MineApiManager.api.getAiAppCode and returning its
 * result.
 */
package com.obdevik.mine.api

suspend fun getAiAppCode(appCode: String) = MineApiManager.api.getAiAppCode(appCode)
