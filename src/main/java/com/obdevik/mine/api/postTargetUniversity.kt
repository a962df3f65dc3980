/*
 * Posts a request body, built by the caller, for the target university directly to the API.
 */
package com.obdevik.mine.api

import okhttp3.RequestBody

suspend fun MineRepository.postTargetUniversity(body: RequestBody) = MineApiManager.api.postTargetUniversity(body)
