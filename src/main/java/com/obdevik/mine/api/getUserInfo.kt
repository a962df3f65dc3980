/*
 * Fetches user info by calling the shared API instance directly.
 */
package com.obdevik.mine.api

suspend fun MineRepository.getUserInfo() = MineApiManager.api.getUserInfo()
