/*
 * Posts a request body, built by the caller, for the exam-preparation intention straight to the
 * API.
 */
package com.obdevik.mine.api

import okhttp3.RequestBody

suspend fun MineRepository.postExamPreparationIntention(requestBody: RequestBody) = MineApiManager.api.postExamPreparationIntention(requestBody)
