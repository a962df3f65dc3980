/*
 * Forwards to MineApiManager.api.getExamPreparationIntentionListV2, returning whatever that
 * suspending call returns.
 */
package com.obdevik.mine.api

internal suspend fun getExamPreparationIntentionListV2() = MineApiManager.api.getExamPreparationIntentionListV2()
