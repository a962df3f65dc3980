/*
 * Suspend wrapper forwarding id unchanged to MineApiManager.api.getCourseProduct, returning its
 * result.
 */
package com.obdevik.mine.api

suspend fun getCourseProduct(id: Int) = MineApiManager.api.getCourseProduct(id)
