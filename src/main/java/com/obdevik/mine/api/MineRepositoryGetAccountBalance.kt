/*
 * Suspend wrapper that returns MineApiManager.api.getAccountBalance() directly, taking no
 * arguments.
 */
package com.obdevik.mine.api

suspend fun getAccountBalance() = MineApiManager.api.getAccountBalance()
