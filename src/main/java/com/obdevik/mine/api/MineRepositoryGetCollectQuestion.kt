/*
 * Suspend wrapper that returns MineApiManager.api.getCollectQuestion() directly, taking no
 * arguments.
 */
package com.obdevik.mine.api

suspend fun getCollectQuestion() = MineApiManager.api.getCollectQuestion()
