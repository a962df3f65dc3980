/*
 * Sends the given RequestBody to MineApiManager.api.postAdvertPopupWindowToType with the type
 * fixed at 1.
 */
package com.obdevik.mine.api

import okhttp3.RequestBody

internal suspend fun getMineOpenCourseLiving(advertBody: RequestBody) =
  MineApiManager.api.postAdvertPopupWindowToType(advertBody, 1)
