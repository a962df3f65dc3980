/*
 * Suspend wrapper that returns MineApiManager.api.getAreaList() directly, taking no arguments.
 */
package com.obdevik.mine.api

suspend fun getAreaList() = MineApiManager.api.getAreaList()
