/*
 * Commits an order by forwarding a request body, built by the caller, to the API.
 */
package com.obdevik.mine.api

import okhttp3.RequestBody

suspend fun MineRepository.postOrderCommit(requestBody: RequestBody) = MineApiManager.api.postOrderCommit(requestBody)
