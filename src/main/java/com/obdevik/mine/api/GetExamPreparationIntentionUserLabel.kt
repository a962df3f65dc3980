/*
 * Forwards to MineApiManager.api.getExamPreparationIntentionUserLabel; the result type is inferred
 * from that call.
 */
package com.obdevik.mine.api

internal suspend fun getExamPreparationIntentionUserLabel() = MineApiManager.api.getExamPreparationIntentionUserLabel()
