/*
 * Calls the API's read-all endpoint with no arguments and returns its result.
 */
package com.obdevik.mine.api

suspend fun MineRepository.postReadAll() = MineApiManager.api.postReadAll()
