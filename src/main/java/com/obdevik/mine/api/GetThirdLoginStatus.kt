/*
 * Passes userId unchanged to MineApiManager.api.getThirdLoginStatus and returns its result.
 */
package com.obdevik.mine.api

internal suspend fun getThirdLoginStatus(userId:Int) = MineApiManager.api.getThirdLoginStatus(userId)
