/*
 * Forwards to MineApiManager.api.getStudyTimeStatistics; any failure there reaches the caller
 * unchanged.
 */
package com.obdevik.mine.api

internal suspend fun getStudyTimeStatistics() = MineApiManager.api.getStudyTimeStatistics()
