/*
 * Forwards msgId to MineApiManager.api.readMessage and returns its result unchanged.
 */
package com.obdevik.mine.api

suspend fun readMessage(msgId: Int) = MineApiManager.api.readMessage(msgId)
