/*
 * Posts a request body, built by the caller, to the API's school list endpoint.
 */
package com.obdevik.mine.api

import okhttp3.RequestBody

suspend fun MineRepository.postSchoolList(requestBody: RequestBody) = MineApiManager.api.postSchoolList(requestBody)
