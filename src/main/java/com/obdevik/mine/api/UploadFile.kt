/*
 * Forwards a type body and one multipart image part to MineApiManager.api.uploadFile.
 */
package com.obdevik.mine.api

import okhttp3.MultipartBody
import okhttp3.RequestBody

suspend fun uploadFile(type: RequestBody, image: MultipartBody.Part) =
    MineApiManager.api.uploadFile(type, image)
