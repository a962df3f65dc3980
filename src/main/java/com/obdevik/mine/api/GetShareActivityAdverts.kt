/*
 * Sends body to MineApiManager.api.postAdvertPopupWindowToType with type 0, unlike the open-course
 * call's 1.
 */
package com.obdevik.mine.api

import okhttp3.RequestBody

internal suspend fun getShareActivityAdverts(body: RequestBody) =
  MineApiManager.api.postAdvertPopupWindowToType(body, 0)
