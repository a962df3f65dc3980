/*
 * Forwards, with no arguments, to MineApiManager.api.getExamPreparationIntentionList, so callers
 * must be inside a coroutine.
 */
package com.obdevik.mine.api

internal suspend fun getExamPreparationIntentionList() = MineApiManager.api.getExamPreparationIntentionList()
